/*
 * Koin definition function that creates the SettingsState from the Android Context registered with
 * the container.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import org.koin.android.ext.koin.ModuleExtKt;

import app.config.SettingsState;

/**
 * Registered in AppModule as the Singleton for SettingsState, so every SettingsState lookup
 * receives this one instance.
 */
@SuppressWarnings("all")
public final class SettingsStateDefinition implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder parameters = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Through its Context constructor, SettingsState reads base_url and web_url from this
        // Context's resources at this moment.
        return new SettingsState(ModuleExtKt.androidContext(scope));
    }
}
