package app.login;

public final class NavigateBackAction implements j9.a_2 {
    public final LoginFragment fragment;

    public NavigateBackAction(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final Object a() {
        // Same effect as SettingsClickListener, but returns the shared value callers of a()
        // expect.
        this.fragment.k().S();
        return w8.l_2.a;
    }
}
