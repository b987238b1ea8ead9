/*
 * ModuleBuilder registers kind 0 as the ForgotPasswordViewModel factory. The other branch turns
 * the scope's Retrofit into an EventApi proxy; Retrofit.create throws if EventApi is not an
 * interface, and each run makes a new proxy.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import retrofit2.Retrofit;

import app.api.EventApi;
import app.api.UserApi;
import app.login.ForgotPasswordViewModel;


/**
 * kind 0 builds ForgotPasswordViewModel on UserApi. Any other value creates the EventApi implementation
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
        // UserApi is resolved right away, so building this view model also builds UserApi from the
        // Retrofit object if that has not happened yet.
        return new ForgotPasswordViewModel((UserApi) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UserApi.class), null, null));
          }
          default: {
        Scope $this$single = (Scope) receiver;
        ParametersHolder parameters = (ParametersHolder) it;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // EventApi is also used by LoginViewModel, which takes it as a Lazy value.
        return ((Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null)).create(EventApi.class);
          }
        }
    }

    public ScreenDefinitions(int kind) {
        this.kind = kind;
    }
}
