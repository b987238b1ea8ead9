package app.di;

import app.config.AppSettings;
import app.session.SessionRepository;

/**
 * Registered in AppModule as the Singleton for SettingsState, so every SettingsState lookup
 * receives this one AppSettings.
 */
@SuppressWarnings("all")
public final class RepositoryDefinitions implements j9.p_2 {
    @Override
    public final Object g(Object obj, Object obj2) {
        qb.a_2 scope = (qb.a_2) obj;
        mb.a_2 parameters = (mb.a_2) obj2;
        k9.h.f(scope, "$this$single");
        k9.h.f(parameters, "it");
        final SessionRepository sessionRepository = (SessionRepository) scope.a(k9.s_2.a(SessionRepository.class), null, null);
        return new AppSettings();
    }
}
