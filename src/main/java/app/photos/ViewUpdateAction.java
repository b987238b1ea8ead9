/*
 * A no-argument callback whose kind picks both the action and the target's type: 0 sends ReviewApp
 * on a PdfViewModel's events, 1 scrolls a FeedbackDialog's root view to the top, 2 re-enables
 * resend and hides the timer in a verify-identity binding, and any other kind requests an in-app
 * review for a MainSnipWebFragment.
 */
package app.photos;

import android.view.View;

import app.action.MainSnipWebFragment;
import app.ui.util.FragmentUtils;
import com.prireren.snip.databinding.FragmentVerifyIdentityBinding;
import dialogs.FeedbackDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ViewUpdateAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    public final Object target;

    public ViewUpdateAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Function0
    public final kotlin.Unit invoke() {
        int i = this.kind;
        Object obj = this.target;
        // A target that does not match its kind throws ClassCastException on the cast.
        switch (i) {
            case 0:
                ((PdfViewModel) obj).events.onNext(PdfEvent.ReviewApp.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 1:
                FeedbackDialog feedbackDialog = (FeedbackDialog) obj;
                // scrollTo(0, 0) resets both scroll offsets to the origin.
                feedbackDialog.getBinding().rootView.scrollTo(0, 0);
                return kotlin.Unit.INSTANCE;
            case 2:
                FragmentVerifyIdentityBinding fragmentVerifyIdentityBinding = (FragmentVerifyIdentityBinding) obj;
                fragmentVerifyIdentityBinding.resendCode.setEnabled(true);
                View view = fragmentVerifyIdentityBinding.timer;
                Intrinsics.checkNotNullExpressionValue(view, "timer");
                // GONE removes the timer from the layout entirely, so it takes no space while
                // resend is enabled.
                view.setVisibility(View.GONE);
                return kotlin.Unit.INSTANCE;
            default:
                MainSnipWebFragment mainSnipWebFragment = (MainSnipWebFragment) obj;
                FragmentUtils.requestInAppReview(mainSnipWebFragment);
                return kotlin.Unit.INSTANCE;
        }
    }
}
