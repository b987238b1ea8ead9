package app.login;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    public final VerificationSentFragment fragment;

    public SettingsClickListener(VerificationSentFragment verificationSentFragment) {
        this.fragment = verificationSentFragment;
    }

    /**
     * Same effect as SettingsClickHandler: pops the back stack at click time.
     */
    @Override
    public final void onClick(View view) {
        VerificationSentFragment verificationSentFragment = this.fragment;
        verificationSentFragment.getParentFragmentManager().popBackStack();
    }
}
