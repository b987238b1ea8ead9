package app.di;

import androidx.lifecycle.h0_2;

import app.api.UserApi;
import app.session.SessionRepository;

import verify.VerifyViewModel;

/**
 * Builds VerifyViewModel from the same three dependencies as VerifyViewModel2. SessionRepository
 * is the shared singleton.
 */
@SuppressWarnings("all")
public final class ViewModelDefinitions implements j9.p_2 {
    @Override
    public final Object g(Object obj, Object obj2) {
        qb.a_2 scope = (qb.a_2) obj;
        mb.a_2 parameters = (mb.a_2) obj2;
        k9.h.f(scope, "$this$viewModel");
        k9.h.f(parameters, "it");
        return new VerifyViewModel((UserApi) scope.a(k9.s_2.a(UserApi.class), null, null), (SessionRepository) scope.a(k9.s_2.a(SessionRepository.class), null, null), (h0_2) scope.a(k9.s_2.a(h0_2.class), null, null));
    }
}
