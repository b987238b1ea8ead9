/*
 * Handles several callbacks for a WebFragment, with actionType picking the branch. Camera, image
 * chooser and storage results go to owner.filePathCallback as Uri arrays, and the callback is then
 * nulled so each pending chooser callback is answered at most once. The PDF save branch starts a
 * save task with error and success handlers, and the default branch shows a download notification
 * for owner.pendingFile. onUrlOverridden cancels login URLs, and handleWebAppAction posts a web
 * action to the UI thread.
 */
package app.webbridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.camera.scanner.ImageScannerFragment2;
import app.pdf.PdfSaveErrorSender;
import app.pdf.PdfViewModel;
import app.pdf.SavePdfTask;
import app.pdf.TempFileMover;
import runnable.ActivityRunnable;
import view.LinkUtils;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*-
 * Handles the activity results of the web fragment (file chooser, pickers, permissions),
 * url overriding and web app actions.
 */
public final class ResultHandler implements UrlOverrideListener, ActivityResultCallback
{
	/**
	 * Fixed per instance; any value other than 2 to 5 takes the default branch of
	 * onActivityResult.
	 */
	public final int actionType;
	public final WebFragment owner;

	private static final class ActionType
	{
		static final int IMAGE_CHOOSER = 2;
		static final int CAMERA_ACTIVITY = 3;
		static final int STORAGE_ACTIVITY = 4;
		static final int PDF_SAVE_IS_COMPLETE = 5;
	}

	public ResultHandler(final WebFragment webFragment, final int actionType)
	{
		super();
		this.actionType = actionType;
		owner = webFragment;
	}

	@Override
	public final void onActivityResult(final Object value) {
		switch (actionType) {
			// Without a callback the Uri is dropped; a null Uri is forwarded as a null array, not
			// an empty one.
			case ActionType.CAMERA_ACTIVITY: {
							final Uri result = (Uri) value;
							if (owner.filePathCallback != null) {
								owner.filePathCallback.onReceiveValue(result != null ? new Uri[]{result} : null);
							}
							owner.filePathCallback = null;
				break;
			}

			case ActionType.IMAGE_CHOOSER: {
							final Uri result = (Uri) value;

							// Here the callback is nulled only when it existed, while the camera
							// and storage branches null it unconditionally.
							if (owner.filePathCallback == null) {
								if (result != null) {
									/*
									* Without a pending file chooser callback the picked image
									* is opened in the image scanner.
									* */
									ImageScannerFragment2 imageScannerFragment2 = ImageScannerFragment2.Companion.newInstance(result);
									owner.replaceFragment(imageScannerFragment2);
								}
							}
							else {
								owner.filePathCallback.onReceiveValue(result != null? new Uri[]{result} : null);
								owner.filePathCallback = null;
							}
				break;
			}

			case ActionType.STORAGE_ACTIVITY: {
							final ActivityResult result = (ActivityResult) value;
							if (owner.filePathCallback != null) {
								// Stays null, and is forwarded as null, when the result has no
								// Intent or the Intent carries no Uri.
								Uri[] resultsArray = null;
								Intent data = result.getData();
								if (data != null) {
									Uri resultUri = data.getData();
									if (resultUri != null) {
										resultsArray = new Uri[1];
										resultsArray[0] = resultUri;
									}
								}
								owner.filePathCallback.onReceiveValue(resultsArray);
							}

							owner.filePathCallback = null;
				break;
			}

			case ActionType.PDF_SAVE_IS_COMPLETE:
				PdfViewModel pdfViewModel = owner.getSnipViewModel();
				// Unboxing means a null value throws NullPointerException here; the same flag goes
				// to both SavePdfTask and TempFileMover.
				final boolean isCreatingPdf = (Boolean) value;

				// Runs the save on the io scheduler and observes the result on the main thread.
				SavePdfTask savePdfTask = new SavePdfTask(pdfViewModel, isCreatingPdf);
				h3.h_2 saveSingle = new h3.a_2<>(savePdfTask).g(r3.a_2.c);
				Z2.i_2 mainScheduler = Y2.c_2.a();
				pdfViewModel.disposable = m3.a_2.c(new h3.g_2<>(saveSingle, mainScheduler),
					new PdfSaveErrorSender(pdfViewModel), new TempFileMover(pdfViewModel, isCreatingPdf));
				break;

			default: {
							final Boolean flag = (Boolean) value;

							// The same unboxing applies, so null throws; false or a null
							// pendingFile shows nothing.
							if (flag) {
								final File pendingFile = owner.pendingFile;

								if (pendingFile != null) {
									owner.showDownloadNotification(pendingFile);
								}
							}
				break;
			}
		}
	}

	@Override
	public final boolean onUrlOverridden(String url)
	{
		boolean isLoadingFromHostCancelled;

		/*-
		 * Login pages are always overridden; when the network is available
		 * the web data gets cleared first.
		 */
		Pattern PAGES_FOR_WEB_DATA_CLEAR = Pattern.compile("accounts.+/login");

		// find() matches anywhere in the url, and .+ needs at least one character, so
		// accounts.host/login matches while accounts/login does not.
		Matcher regMatcher = PAGES_FOR_WEB_DATA_CLEAR.matcher(url);

		if (regMatcher.find())
		{
			// Web data is cleared only when a network is available, but the url is cancelled
			// either way.
			if (LinkUtils.isNetworkAvailable(owner.P()))
			{
				owner.clearWebData();
			}
			isLoadingFromHostCancelled = true;
		}
		else
		{
			isLoadingFromHostCancelled = false;
		}

		return isLoadingFromHostCancelled;
	}

	public final void handleWebAppAction(final WebAction webAction)
	{
		final Activity activity = owner.getActivity();

		if (activity != null)
		{
			// Dropped when owner.getActivity() returns null.
			activity.runOnUiThread(new ActivityRunnable(owner, 14, webAction));
		}
	}
}
