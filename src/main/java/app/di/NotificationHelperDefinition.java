/*
 * Koin definition function that builds a NotificationHelper from the Android Context registered
 * with the container.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import org.koin.android.ext.koin.ModuleExtKt;

import app.action.NotificationHelper;

/**
 * Factory binding for NotificationHelper, so each lookup gets a new instance.
 */
@SuppressWarnings("all")
public final class NotificationHelperDefinition implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder parameters = (ParametersHolder) obj2;
        // These checks throw on a null argument; the names given appear only in the exception
        // message.
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new NotificationHelper(ModuleExtKt.androidContext(scope));
    }
}
