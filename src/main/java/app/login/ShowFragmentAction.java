package app.login;

import app.ui.util.FragmentUtils;

public final class ShowFragmentAction implements j9.a_2 {
    public final WebSignUpFragment fragment;

    public ShowFragmentAction(WebSignUpFragment webSignUpFragment) {
        this.fragment = webSignUpFragment;
    }

    @Override
    public final Object a() {
        WebSignUpFragment webSignUpFragment = this.fragment;
        LoginFragment loginFragment = new LoginFragment();
        // Adds a new LoginFragment on every run; 14 is passed through unchanged.
        FragmentUtils.addFragmentToBackStack$default(webSignUpFragment, loginFragment, 14);
        // Returns the shared value callers of a() expect.
        return w8.l_2.a;
    }
}
