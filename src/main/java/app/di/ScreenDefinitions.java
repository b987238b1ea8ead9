package app.di;

import kotlin.jvm.functions.Function2;

import app.api.EventApi;
import app.api.UserApi;
import app.login.LoginViewModel2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;

/**
 * kind 0 builds LoginViewModel2 on UserApi. Any other value creates the EventApi implementation
 * from the shared network object.
 */
@SuppressWarnings("all")
public final class ScreenDefinitions implements Function2<Object, Object, Object> {

    public final int kind;

    @Override
    public final Object invoke(Object receiver, Object it) {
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
        Scope $this$single = (Scope) receiver;
        ParametersHolder parameters = (ParametersHolder) it;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return ((Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null)).create(EventApi.class);
          }
        }
    }

    public ScreenDefinitions(int kind) {
        this.kind = kind;
    }
}
