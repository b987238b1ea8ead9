/*
 * Builds a new DocumentRepository each time AppModule's factory definition is resolved, passing it
 * the StorageDirectories and SessionRepository singletons from the scope; the lookup parameters
 * are checked for null but not used.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.storage.StorageDirectories;
import app.document.DocumentRepository;
import app.session.SessionRepository;

@SuppressWarnings("all")
public final class FactoryDefinitions implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder parameters = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Both arguments are resolved by type with no qualifier, so they match the unqualified
        // AppModule definitions.
        return new DocumentRepository((StorageDirectories) scope.get(Reflection.getOrCreateKotlinClass(StorageDirectories.class), null, null), (SessionRepository) scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null));
    }
}
