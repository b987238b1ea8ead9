package app.di;

import app.config.StorageDirectories;
import app.document.DocumentRepository;
import app.session.SessionRepository;

/**
 * Registered as a Factory, so each call builds a new DocumentRepository, while its
 * StorageDirectories and SessionRepository are the shared singletons.
 */
@SuppressWarnings("all")
public final class FactoryDefinitions implements j9.p_2 {
    @Override
    public final Object g(Object obj, Object obj2) {
        qb.a_2 scope = (qb.a_2) obj;
        mb.a_2 parameters = (mb.a_2) obj2;
        k9.h.f(scope, "$this$factory");
        k9.h.f(parameters, "it");
        return new DocumentRepository((StorageDirectories) scope.a(k9.s_2.a(StorageDirectories.class), null, null), (SessionRepository) scope.a(k9.s_2.a(SessionRepository.class), null, null));
    }
}
