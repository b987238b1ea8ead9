/*
 * Registers the app's root-scope definitions in a Koin module that is passed in as the receiver.
 * The session repository, the version-name string, the storage directories, the settings state and
 * the file repository are registered as singletons. The document repository and the notification
 * helper are registered as factories. Each registration wraps a BeanDefinition, which pairs a type
 * with the function that builds it, in an instance factory that Koin indexes under that type. A
 * building function runs only when the type is resolved, and it pulls its own dependencies from
 * the scope at that moment.
 */
package app.di;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import org.koin.core.module.Module;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.definition.Kind;
import kotlin.collections.CollectionsKt;

import app.action.NotificationHelper;
import app.config.SettingsState;
import app.storage.StorageDirectories;
import app.document.DocumentRepository;
import app.session.SessionRepository;
import app.storage.FileRepository;

import qualifiers.Qualifiers;

@SuppressWarnings("all")
public final class AppModule implements Function1<Object, Unit> {
    @Override
    public final Unit invoke(Object obj) {
        Module module = (Module) obj;
        // The receiver must be the Module under construction; a null receiver throws here before
        // anything is registered.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // Kind.Singleton goes with SingleInstanceFactory, which keeps the first built instance and
        // returns it on every later lookup.
        Kind singleton = Kind.Singleton;
        module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SessionRepository.class), null, new SessionRepositoryDefinition(), singleton, CollectionsKt.emptyList())));
        // A plain String type is too broad to identify a dependency, so this one is registered
        // under the version-name qualifier. NetworkDefinitions and StorageDefinitions look it up
        // with the same qualifier, and a lookup without it would not match this definition.
        module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(String.class), Qualifiers.versionNameQualifier(), new VersionNameDefinitions(), singleton, CollectionsKt.emptyList())));
        module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(StorageDirectories.class), null, new StorageDirectoriesDefinition(), singleton, CollectionsKt.emptyList())));
        module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SettingsState.class), null, new SettingsStateDefinition(), singleton, CollectionsKt.emptyList())));
        // Kind.Factory goes with FactoryInstanceFactory, which runs the building function again on
        // every lookup.
        Kind factory = Kind.Factory;
        // Each lookup of DocumentRepository gets a new instance, but the StorageDirectories and
        // SessionRepository inside it are the singletons above.
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(DocumentRepository.class), null, new FactoryDefinitions(), factory, CollectionsKt.emptyList())));
        // Callers ask for the FileRepository type but get a FileManager built from the Android
        // context and the StorageDirectories singleton. androidContext requires the context to
        // have been given to Koin at start-up.
        module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(FileRepository.class), null, (kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, FileRepository>) (scope, parameters) -> new app.storage.FileManager(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope), (StorageDirectories) scope.get(Reflection.getOrCreateKotlinClass(StorageDirectories.class), null, null)), singleton, CollectionsKt.emptyList())));
        // As a factory, each lookup builds a new NotificationHelper.
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(NotificationHelper.class), null, new NotificationHelperDefinition(), factory, CollectionsKt.emptyList())));
        // Function1 must return a value, so the Kotlin Unit singleton stands in for "no result".
        return Unit.INSTANCE;
    }
}
