package app.di;

import kotlin.jvm.functions.Function2;

import app.snip.SnipSource;
import app.login.LoginViewModel;
import app.session.SessionRepository;

import qualifiers.Qualifiers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;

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
        qb.a_2 $this$viewModel = (qb.a_2) receiver;
        mb.a_2 parameters = (mb.a_2) it;
        k9.h.f($this$viewModel, "$this$viewModel");
        k9.h.f(parameters, "it");
        // The version name lookup must carry its qualifier to match the qualified String binding.
        // Two dependencies go in as SYNCHRONIZED holders.
        return new LoginViewModel((String) $this$viewModel.a(k9.s_2.a(String.class), null, Qualifiers.versionNameQualifier()), w8.d_2.a(w8.e_2.SYNCHRONIZED, new LazyInjections.LoginViewModelFirst($this$viewModel)), w8.d_2.a(w8.e_2.SYNCHRONIZED, new LazyInjections.LoginViewModelSecond($this$viewModel)), (SessionRepository) $this$viewModel.a(k9.s_2.a(SessionRepository.class), null, null));
          }
          default: {
        Scope $this$single = (Scope) receiver;
        ParametersHolder parameters = (ParametersHolder) it;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return ((Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null)).create(SnipSource.class);
          }
        }
    }

    public StorageDefinitions(int kind) {
        this.kind = kind;
    }
}
