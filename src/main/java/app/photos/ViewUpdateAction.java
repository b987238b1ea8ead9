package app.photos;

import android.view.View;

import app.action.MainSnipWebFragment;
import app.ui.util.FragmentUtils;
import com.prireren.snip.databinding.FragmentVerifyIdentityBinding;
import dialogs.FeedbackDialog;
import verify.VerifyIdentityFragment;

import k9.h;

/**
 * kind picks the action and the type target must have: 0 PdfViewModel, 1 FeedbackDialog, 2
 * FragmentVerifyIdentityBinding, anything else MainSnipWebFragment.
 */
public final class ViewUpdateAction implements j9.a_2 {
    public final int kind;
    public final Object target;

    public ViewUpdateAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // j9.a_2
    public final Object a() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((PdfViewModel) obj).events.l(PdfEvent.ReviewApp.instance);
                return w8.l_2.a;
            case 1:
                FeedbackDialog feedbackDialog = (FeedbackDialog) obj;
                q9.e_2<Object>[] kPropertyArr = FeedbackDialog.delegates;
                // Returns the feedback form's scroll position to the top.
                feedbackDialog.getBinding().scrollView.scrollTo(0, 0);
                return w8.l_2.a;
            case 2:
                FragmentVerifyIdentityBinding fragmentVerifyIdentityBinding = (FragmentVerifyIdentityBinding) obj;
                VerifyIdentityFragment.Companion companion = VerifyIdentityFragment.Companion;
                // Runs when the countdown ends: resending is allowed again, and the timer is
                // hidden with GONE (8) so it takes no space.
                fragmentVerifyIdentityBinding.resendCode.setEnabled(true);
                View view = fragmentVerifyIdentityBinding.timer;
                h.e(view, "timer");
                view.setVisibility(8);
                return w8.l_2.a;
            default:
                MainSnipWebFragment mainSnipWebFragment = (MainSnipWebFragment) obj;
                MainSnipWebFragment.Companion companion2 = MainSnipWebFragment.companion;
                // Asks for an in-app review from the fragment. Kind 0 only posts the ReviewApp
                // event for an observer to handle.
                FragmentUtils.requestInAppReview(mainSnipWebFragment);
                return w8.l_2.a;
        }
    }
}
