package app.di;

import app.api.StorageApi;
import app.login.LoginViewModel;
import app.session.SessionRepository;

import qualifiers.Qualifiers;

import xb.g0_2;

/**
 * kind 0 builds LoginViewModel. Any other value creates the StorageApi implementation from the
 * shared network object.
 */
@SuppressWarnings("all")
public final class StorageDefinitions implements j9.p_2 {

    public final int kind;

    @Override
    public final Object g(Object receiver, Object it) {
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
        qb.a_2 $this$single = (qb.a_2) receiver;
        mb.a_2 parameters = (mb.a_2) it;
        k9.h.f($this$single, "$this$single");
        k9.h.f(parameters, "it");
        return ((g0_2) $this$single.a(k9.s_2.a(g0_2.class), null, null)).b(StorageApi.class);
          }
        }
    }

    public StorageDefinitions(int kind) {
        this.kind = kind;
    }
}
