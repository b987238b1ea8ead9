/*
 * ModuleBuilder registers kind 0 as the LoginViewModel factory. The other branch turns the scope's
 * Retrofit into a SnipSource proxy, and SnipViewModel takes that proxy as a Lazy value.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import retrofit2.Retrofit;

import app.snip.SnipSource;
import app.login.LoginViewModel;
import app.session.SessionRepository;

import qualifiers.Qualifiers;


/**
 * kind 0 builds LoginViewModel. Any other value creates the SnipSource implementation from the
 * shared network object.
 */
@SuppressWarnings("all")
public final class StorageDefinitions implements Function2<Object, Object, Object> {

    public final int kind;

    @Override
    public final Object invoke(Object receiver, Object it) {
        switch (kind) {
          case 0: {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder parameters = (ParametersHolder) it;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The version name must be looked up with the same qualifier AppModule registered it
        // under, or the String lookup does not find it. UserApi and EventApi are synchronized Lazy
        // values, so neither API proxy is created until LoginViewModel first reads it.
        // SessionRepository is resolved right away and is the shared singleton.
        return new LoginViewModel((String) $this$viewModel.get(Reflection.getOrCreateKotlinClass(String.class), Qualifiers.versionNameQualifier(), null), LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInjections.LoginViewModelUserApi($this$viewModel)), LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInjections.LoginViewModelEventApi($this$viewModel)), (SessionRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null));
          }
          default: {
        Scope $this$single = (Scope) receiver;
        ParametersHolder parameters = (ParametersHolder) it;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Retrofit.create throws if SnipSource is not an interface; each run makes a new proxy
        // over the same Retrofit object.
        return ((Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null)).create(SnipSource.class);
          }
        }
    }

    public StorageDefinitions(int kind) {
        this.kind = kind;
    }
}
