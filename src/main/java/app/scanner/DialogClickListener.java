package app.scanner;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.Fragment;

import com.prireren.snip.R;
import com.prireren.snip.api.model.request.VerifyMfaRequest;

import java.util.Arrays;

import app.api.ApiService;
import app.drawing.DrawingFragment;
import app.login.StackTraceLogger;
import app.pdf.DeleteConfirmListener;
import app.pdf.PdfImagePreviewFragment;
import app.photos.ActionLambda;
import verify.LoadingConsumer;
import verify.VerifyErrorHandler;
import verify.VerifyIdentityFragment;
import verify.VerifyViewModel;

/**
 * type 0 and 1 go back from the camera or drawing screen, 2 submits the entered MFA code, and any
 * other type asks to confirm a PDF image deletion.
 */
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
                VerifyIdentityFragment.Companion companion = VerifyIdentityFragment.Companion;
                VerifyViewModel verifyViewModel = verifyIdentityFragment.getViewModel();
                String enteredCode = verifyIdentityFragment.getBinding().codeInput.getEnteredCode();
                verifyViewModel.getClass();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(enteredCode, "code");
                ApiService repository = verifyViewModel.repository;
                VerifyMfaRequest verifyMfaRequest = new VerifyMfaRequest(enteredCode, false);
                String str = (String) verifyViewModel.savedStateHandle.a("token");
                // A missing saved token does not stop the request; it is still sent with nothing
                // after "token=".
                if (str == null) {
                    str = "";
                }
                // The token is sent formatted, e.g. token abc becomes "token=abc".
                i8.j_2 request = repository.verifyMfa(verifyMfaRequest, String.format("token=%s", Arrays.copyOf(new Object[]{str}, 1))).e(s8.a_2.c);
                i8.c_2 loadingSingle = new i8.c_2<>(request, new LoadingConsumer<>(verifyViewModel));
                i8.i_2 observedSingle = new i8.i_2<>(loadingSingle, w7.b_2.a());
                e8.c_2 observer = n8.b_2.c(new i8.b_2<>(observedSingle, new VerifyErrorHandler(verifyViewModel)), new StackTraceLogger(1), new ActionLambda(4, verifyViewModel));
                // Registering the subscription here lets the view model dispose it with its other
                // work.
                y7.a_2 eventBus = verifyViewModel.eventBus;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventBus, "compositeDisposable");
                eventBus.a(observer);
                break;
            default:
                PdfImagePreviewFragment this$0 = (PdfImagePreviewFragment) this.fragment;
                androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(this$0.O());
                AlertController.b_2 alert = builder.a;
                // The yes label is paired with DeleteConfirmListener. The no label gets no
                // listener, so choosing no deletes nothing.
                alert.d = alert.a.getText(R.string.delete_confirmation_title);
                DeleteConfirmListener listener = new DeleteConfirmListener(this$0);
                Context context = alert.a;
                alert.f = context.getText(R.string.yes);
                alert.g = listener;
                alert.h = context.getText(R.string.no);
                builder.a().show();
        }
    }
}
