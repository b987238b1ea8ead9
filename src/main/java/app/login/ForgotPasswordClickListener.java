/*
 * A click listener built around one LoginFragment. Every click hands that fragment and a newly
 * built ForgotPasswordFragment to FragmentUtils.addFragmentToBackStack. The clicked view itself is
 * not used.
 */
package app.login;

import android.view.View;

import app.ui.util.FragmentUtils;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public ForgotPasswordClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment loginFragment = this.fragment;
        // A fresh fragment is created per click, so no state carries over from an earlier one.
        ForgotPasswordFragment forgotPasswordFragment = new ForgotPasswordFragment();
        FragmentUtils.addFragmentToBackStack(loginFragment, forgotPasswordFragment);
    }
}
