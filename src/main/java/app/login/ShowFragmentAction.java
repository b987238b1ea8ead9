package app.login;

import app.ui.util.FragmentUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowFragmentAction implements Function0<Unit> {
    public final WebSignUpFragment fragment;

    public ShowFragmentAction(WebSignUpFragment webSignUpFragment) {
        this.fragment = webSignUpFragment;
    }

    @Override
    public final Unit invoke() {
        WebSignUpFragment webSignUpFragment = this.fragment;
        LoginFragment loginFragment = new LoginFragment();
        // Adds a new LoginFragment on every run, with the default back-stack and animation options.
        FragmentUtils.addFragmentToBackStack(webSignUpFragment, loginFragment);
        // Returns the shared value callers of invoke() expect.
        return Unit.INSTANCE;
    }
}
