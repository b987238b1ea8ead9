package app.login;

import android.view.View;

public final class SettingsClickHandler implements View.OnClickListener {
    public final VerificationSentFragment fragment;

    public SettingsClickHandler(VerificationSentFragment verificationSentFragment) {
        this.fragment = verificationSentFragment;
    }

    /**
     * Same effect as SettingsClickListener: pops the back stack at click time.
     */
    @Override
    public final void onClick(View view) {
        VerificationSentFragment verificationSentFragment = this.fragment;
        verificationSentFragment.getParentFragmentManager().popBackStack();
    }
}
