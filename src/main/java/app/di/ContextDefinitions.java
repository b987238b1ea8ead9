package app.di;

import app.session.SessionRepository;

/**
 * Bound as a Singleton in AppModule, so one SessionRepository is built per container.
 */
@SuppressWarnings("all")
public final class ContextDefinitions implements j9.p_2 {
    @Override
    public final Object g(Object obj, Object obj2) {
        qb.a_2 scope = (qb.a_2) obj;
        mb.a_2 parameters = (mb.a_2) obj2;
        k9.h.f(scope, "$this$single");
        k9.h.f(parameters, "it");
        return new SessionRepository(b0.f_2.b(scope));
    }
}
