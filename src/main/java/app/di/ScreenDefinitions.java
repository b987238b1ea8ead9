package app.di;

import kotlin.jvm.functions.Function2;
<<<<<<< HEAD
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import retrofit2.Retrofit;

import app.api.ScreenApi;
import app.api.UserApi;
import app.login.LoginViewModel2;

=======

import app.api.EventApi;
import app.api.UserApi;
import app.login.LoginViewModel2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;
>>>>>>> api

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
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder parameters = (ParametersHolder) it;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // UserApi must be registered in the container for this lookup to resolve.
        LoginViewModel2 viewModel = new LoginViewModel2((UserApi) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UserApi.class), null, null));
        return viewModel;
          }
          default: {
        Scope $this$single = (Scope) receiver;
        ParametersHolder parameters = (ParametersHolder) it;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
<<<<<<< HEAD
        return ((Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null)).create(ScreenApi.class);
=======
        return ((Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null)).create(EventApi.class);
>>>>>>> api
          }
        }
    }

    public ScreenDefinitions(int kind) {
        this.kind = kind;
    }
}
