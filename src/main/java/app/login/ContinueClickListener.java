/*
 * Click handler for the continue action that returns from VerificationSentFragment by popping the
 * parent back stack.
 */
package app.login;

import android.view.View;

public final class ContinueClickListener implements View.OnClickListener {
    public final VerificationSentFragment fragment;

    public ContinueClickListener(VerificationSentFragment verificationSentFragment) {
        this.fragment = verificationSentFragment;
    }

    /**
     * Same effect as BackClickListener: pops the back stack at click time.
     */
    @Override
    public final void onClick(View view) {
        VerificationSentFragment verificationSentFragment = this.fragment;
        // The pop is asynchronous; the fragment is still shown until the fragment manager runs its
        // pending operations.
        verificationSentFragment.getParentFragmentManager().popBackStack();
    }
}
