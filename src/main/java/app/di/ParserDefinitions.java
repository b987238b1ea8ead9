package app.di;

import app.action.NotificationHelper;

/**
 * Factory binding for NotificationHelper, so each lookup gets a new instance.
 */
@SuppressWarnings("all")
public final class ParserDefinitions implements j9.p_2 {
    @Override
    public final Object g(Object obj, Object obj2) {
        qb.a_2 scope = (qb.a_2) obj;
        mb.a_2 parameters = (mb.a_2) obj2;
        k9.h.f(scope, "$this$factory");
        k9.h.f(parameters, "it");
        return new NotificationHelper(b0.f_2.b(scope));
    }
}
