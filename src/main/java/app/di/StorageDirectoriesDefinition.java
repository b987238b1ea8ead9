/*
 * Koin definition function that creates StorageDirectories from the Android Context registered
 * with the container.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import org.koin.android.ext.koin.ModuleExtKt;

import app.storage.StorageDirectories;

/**
 * Bound as a Singleton, so all users share one StorageDirectories.
 */
@SuppressWarnings("all")
public final class StorageDirectoriesDefinition implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder parameters = (ParametersHolder) obj2;
        // Throws at once on a null scope or holder; the holder's contents are not passed to the
        // constructor.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new StorageDirectories(ModuleExtKt.androidContext(scope));
    }
}
