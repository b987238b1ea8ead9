package app.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateBackAction implements Function0<Unit> {
    public final LoginFragment fragment;

    public NavigateBackAction(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final Unit invoke() {
        // Same effect as ContinueClickListener, but returns the shared value callers of invoke()
        // expect.
        this.fragment.getParentFragmentManager().popBackStack();
        return Unit.INSTANCE;
    }
}
