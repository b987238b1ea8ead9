package app.di;

import app.action.NotificationHelper;
import app.config.ExportOptions;
import app.config.SettingsState;
import app.config.StorageDirectories;
import app.document.DocumentRepository;
import app.session.SessionRepository;
import app.storage.FileRepository;

import qualifiers.Qualifiers;

/**
 * Registers the app-wide bindings. Singleton entries are built once and shared, while Factory
 * entries are built again on every lookup.
 */
@SuppressWarnings("all")
public final class AppModule implements j9.l_2 {
    @Override
    public final Object k(Object obj) {
        kb.a_2 module = (kb.a_2) obj;
        k9.h.f(module, "$this$module");
        ContextDefinitions contextDefinitions = new ContextDefinitions();
        hb.d_2 singleton = hb.d_2.Singleton;
        module.a(new ib.f_2<>(new hb.b_2<>(ob.b_2.e, k9.s_2.a(SessionRepository.class), null, contextDefinitions, singleton)));
        // The qualifier keeps this String apart from any other String binding, so every lookup of
        // the version name must pass the same qualifier.
        module.a(new ib.f_2<>(new hb.b_2<>(ob.b_2.e, k9.s_2.a(String.class), Qualifiers.versionNameQualifier(), new VersionNameDefinitions(), singleton)));
        module.a(new ib.f_2<>(new hb.b_2<>(ob.b_2.e, k9.s_2.a(StorageDirectories.class), null, new CacheDefinitions(), singleton)));
        module.a(new ib.f_2<>(new hb.b_2<>(ob.b_2.e, k9.s_2.a(SettingsState.class), null, new RepositoryDefinitions(), singleton)));
        hb.d_2 factory = hb.d_2.Factory;
        // This is a Factory binding, so each lookup gets a new DocumentRepository over the shared
        // StorageDirectories and SessionRepository.
        module.a(new ib.a_2<>(new hb.b_2<>(ob.b_2.e, k9.s_2.a(DocumentRepository.class), null, new FactoryDefinitions(), factory)));
        hb.b_2 beanDefinition = new hb.b_2<>(ob.b_2.e, k9.s_2.a(ExportOptions.class), null, new a9.c_2(1), factory);
        module.a(new ib.a_2<>(beanDefinition));
        module.a(new ib.f_2<>(new hb.b_2<>(ob.b_2.e, k9.s_2.a(FileRepository.class), null, new a9.g_2(1), singleton)));
        module.a(new ib.a_2<>(new hb.b_2<>(ob.b_2.e, k9.s_2.a(NotificationHelper.class), null, new ParserDefinitions(), factory)));
        return w8.l_2.a;
    }
}
