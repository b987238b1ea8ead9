/*
 * Click handler that leaves VerificationSentFragment by popping its parent fragment manager's back
 * stack.
 */
package app.login;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final VerificationSentFragment fragment;

    public BackClickListener(VerificationSentFragment verificationSentFragment) {
        this.fragment = verificationSentFragment;
    }

    /**
     * Same effect as ContinueClickListener: pops the back stack at click time.
     */
    @Override
    public final void onClick(View view) {
        VerificationSentFragment verificationSentFragment = this.fragment;
        // popBackStack only enqueues the pop, which runs when the manager next executes its
        // pending operations.
        verificationSentFragment.getParentFragmentManager().popBackStack();
    }
}
