package app.di;

import app.api.ScreenApi;
import app.api.UserApi;
import app.login.LoginViewModel2;

import xb.g0_2;

/**
 * kind 0 builds LoginViewModel2 on UserApi. Any other value creates the ScreenApi implementation
 * from the shared network object.
 */
@SuppressWarnings("all")
public final class ScreenDefinitions implements j9.p_2 {

    public final int kind;

    @Override
    public final Object g(Object receiver, Object it) {
        switch (kind) {
          case 0: {
        qb.a_2 $this$viewModel = (qb.a_2) receiver;
        mb.a_2 parameters = (mb.a_2) it;
        k9.h.f($this$viewModel, "$this$viewModel");
        k9.h.f(parameters, "it");
        // UserApi must be registered in the container for this lookup to resolve.
        LoginViewModel2 viewModel = new LoginViewModel2((UserApi) $this$viewModel.a(k9.s_2.a(UserApi.class), null, null));
        return viewModel;
          }
          default: {
        qb.a_2 $this$single = (qb.a_2) receiver;
        mb.a_2 parameters = (mb.a_2) it;
        k9.h.f($this$single, "$this$single");
        k9.h.f(parameters, "it");
        return ((g0_2) $this$single.a(k9.s_2.a(g0_2.class), null, null)).b(ScreenApi.class);
          }
        }
    }

    public ScreenDefinitions(int kind) {
        this.kind = kind;
    }
}
