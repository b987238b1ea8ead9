/*
 * Handles clicks for four screens, choosing the action by type and casting the held fragment to
 * match. Types 0 and 1 pop the parent back stack of the camera or drawing screen. Type 2 sends the
 * entered verification code with the saved token. It runs the request on the IO scheduler,
 * delivers results on the main thread, and keeps the subscription in the view model's disposables.
 * Any other type asks for delete confirmation on the PDF image preview.
 */
package app.scanner;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.prireren.snip.R;
import com.prireren.snip.api.model.request.VerifyMfaRequest;

import java.util.Arrays;

import app.api.UserApi;
import app.drawing.DrawingFragment;
import app.login.PrintStackTraceFunction;
import app.pdf.DeleteConfirmListener;
import app.pdf.PdfImagePreviewFragment;
import app.photos.ActionLambda;
import verify.LoadingConsumer;
import verify.VerifyErrorHandler;
import verify.VerifyIdentityFragment;
import verify.VerifyIdentityViewModel;
import com.prireren.snip.api.model.response.MfaResponse;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.kotlin.SubscribersKt;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final Fragment fragment;

    public DialogClickListener(int i, Fragment fragment) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((CameraFragment) this.fragment).getParentFragmentManager().popBackStack();
                break;
            case 1:
                ((DrawingFragment) this.fragment).getParentFragmentManager().popBackStack();
                break;
            case 2:
                VerifyIdentityFragment verifyIdentityFragment = (VerifyIdentityFragment) this.fragment;
                VerifyIdentityViewModel verifyViewModel = verifyIdentityFragment.getViewModel();
                String enteredCode = verifyIdentityFragment.getBinding().enterCode.getEnteredCode();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(enteredCode, "code");
                UserApi repository = verifyViewModel.getRepository();
                VerifyMfaRequest verifyMfaRequest = new VerifyMfaRequest(enteredCode, false);
                String str = (String) verifyViewModel.getSavedStateHandle().get("token");
                // A missing token becomes the empty string, so the request is still sent, with
                // "token=" and nothing after it.
                if (str == null) {
                    str = "";
                }
                Single<MfaResponse> request = repository.verifyMfa(verifyMfaRequest, String.format("token=%s", Arrays.copyOf(new Object[]{str}, 1))).subscribeOn(Schedulers.io());
                // LoadingConsumer runs when the request is subscribed, before any response
                // arrives.
                Single<MfaResponse> loadingSingle = request.doOnSubscribe(new LoadingConsumer<>(verifyViewModel));
                Single<MfaResponse> observedSingle = loadingSingle.observeOn(AndroidSchedulers.mainThread());
                // Errors pass through VerifyErrorHandler and then reach PrintStackTraceFunction. A
                // successful response goes to ActionLambda with type 4.
                Disposable observer = SubscribersKt.subscribeBy(observedSingle.doOnError(new VerifyErrorHandler(verifyViewModel)), new PrintStackTraceFunction(1), new ActionLambda(4, verifyViewModel));
                CompositeDisposable disposables = verifyViewModel.getDisposables();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disposables, "compositeDisposable");
                // Keeping the subscription in the view model's composite lets it be disposed
                // together with the view model's other subscriptions.
                disposables.add(observer);
                break;
            default:
                PdfImagePreviewFragment previewFragment = (PdfImagePreviewFragment) this.fragment;
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(previewFragment.requireActivity());
                builder.setTitle(R.string.delete_confirmation_title);
                DeleteConfirmListener listener = new DeleteConfirmListener(previewFragment);
                builder.setPositiveButton(R.string.yes, listener);
                // The negative button has no listener, so choosing No only dismisses the dialog.
                builder.setNegativeButton(R.string.no, null);
                builder.create().show();
        }
    }
}
