/*
 * Three callbacks chosen by kind: a Throwable becomes a Base64PdfError event, a camera Bitmap is
 * cropped to the crop overlay and saved on the io scheduler, and a LoadState toggles the web
 * fragment's progress dialog, web view visibility and error screen.
 */
package app.photos;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.kotlin.SubscribersKt;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.action.AppEvent;
import app.action.LoadState;
import app.action.MainSnipWebFragment;
import app.action.WebErrorFragment;
import app.action.WebJsDispatcher;
import app.crop.CroppedBitmap;
import app.pdf.GartaRaFragment;
import app.pdf.PdfConversionViewModel;
import app.scanner.BitmapSaveTask;
import app.ui.util.FragmentUtils;
import dialogs.ProgressDialog;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

/**
 * kind selects both the branch and the type that target must have: 0 PdfViewModel, 1
 * GartaRaFragment, anything else MainSnipWebFragment. A mismatch fails on the cast.
 */
public final class ResultHandler implements Function1<Object, kotlin.Unit> {
    public final int kind;
    public final Object target;

    public ResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Function1
    public final kotlin.Unit invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        // The cast to kind's target type happens before anything else in each branch.
        switch (i) {
            case 0:
                PdfViewModel pdfViewModel = (PdfViewModel) obj2;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(th, "it");
                pdfViewModel.events.onNext(new PdfEvent.Base64PdfError(th));
                // The event is sent before the stack trace is printed.
                th.printStackTrace();
                return kotlin.Unit.INSTANCE;
            case 1:
                GartaRaFragment gartaRaFragment = (GartaRaFragment) obj2;
                Bitmap bitmap = (Bitmap) obj;
                // Only act on the bitmap while the fragment is resumed
                if (gartaRaFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) && bitmap != null) {
                    // A new Rect is filled on each call, so earlier bitmaps never share it.
                    Rect cropRect = new Rect();
                    // getHitRect fills the rect with the crop view's bounds in its parent's
                    // coordinates.
                    gartaRaFragment.getBinding().cropRectView.getHitRect(cropRect);
                    // The camera view's current width and height go into CroppedBitmap along with
                    // the bitmap and the rect.
                    CroppedBitmap croppedBitmap = new CroppedBitmap(bitmap, cropRect, gartaRaFragment.getBinding().cameraView.getWidth(), gartaRaFragment.getBinding().cameraView.getHeight());
                    PdfConversionViewModel viewModel = gartaRaFragment.getViewModel();
                    BitmapSaveTask scannerTask = new BitmapSaveTask(1, croppedBitmap, viewModel);
                    // fromCallable runs the save task only once subscribed, and subscribeOn moves
                    // that work to the io scheduler.
                    Single single = Single.fromCallable(scannerTask).subscribeOn(Schedulers.io());
                    // Errors go to ErrorHandler kind 2, which posts a
                    // PdfEvent.ErrorEvent. Results go to app.scanner.ResultHandler kind 1.
                    Disposable observer = SubscribersKt.subscribeBy(single.observeOn(AndroidSchedulers.mainThread()), new ErrorHandler(viewModel, 2), new app.scanner.ResultHandler(1, viewModel));
                    CompositeDisposable compositeDisposable = viewModel.getCompositeDisposable();
                    Intrinsics.checkNotNullParameter(compositeDisposable, "compositeDisposable");
                    // Adding the subscription to the view model's CompositeDisposable lets the
                    // pending save be disposed along with the view model's other work.
                    compositeDisposable.add(observer);
                }
                return kotlin.Unit.INSTANCE;
            default:
                MainSnipWebFragment mainSnipWebFragment = (MainSnipWebFragment) obj2;
                LoadState loadState = (LoadState) obj;
                Intrinsics.checkNotNullParameter(loadState, "result");
                if (loadState instanceof LoadState.Loading) {
                    // The dialog is shown only when it exists and is not already added, so
                    // repeated Loading states do not show it twice.
                    Fragment fragment = mainSnipWebFragment.progressDialog;
                    if (fragment != null && !fragment.isAdded()) {
                        ProgressDialog dialog = mainSnipWebFragment.progressDialog;
                        if (dialog != null) {
                            dialog.show(mainSnipWebFragment.getChildFragmentManager(), "progressDialog");
                        }
                    }
                    View view = mainSnipWebFragment.webView;
                    // An unset webView throws UninitializedPropertyAccessException; the throw null
                    // after it is never reached.
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                    // INVISIBLE hides the web view but keeps its layout space.
                    view.setVisibility(View.INVISIBLE);
                } else if (loadState instanceof LoadState.Success) {
                    // Unlike Loading, the dismiss here has no isAdded check.
                    ProgressDialog dialog2 = mainSnipWebFragment.progressDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                    // FullDrawingEnabled is dispatched with a null argument, and only when a
                    // sender exists.
                    WebJsDispatcher webJsDispatcher = mainSnipWebFragment.webEventSender;
                    if (webJsDispatcher != null) {
                        webJsDispatcher.dispatch(AppEvent.FullDrawingEnabled.INSTANCE, null);
                    }
                    View view2 = mainSnipWebFragment.webView;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                    view2.setVisibility(View.VISIBLE);
                } else if (loadState instanceof LoadState.ErrorLoading) {
                    ProgressDialog dialog3 = mainSnipWebFragment.progressDialog;
                    if (dialog3 != null) {
                        dialog3.dismiss();
                    }
                    // The parent fragment manager is used, so the web fragment's place in
                    // fragment_container goes to a new WebErrorFragment.
                    FragmentManager fragmentManager = mainSnipWebFragment.getParentFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(com.prireren.snip.R.id.fragment_container, new WebErrorFragment(), null);
                    // commit schedules the replacement; the toast below is shown without waiting
                    // for it.
                    transaction.commit();
                    FragmentUtils.showToast(mainSnipWebFragment, ((LoadState.ErrorLoading) loadState).getErrorMessage());
                } else {
                    // Any LoadState subtype other than the three handled above throws here.
                    throw new NoWhenBranchMatchedException();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
