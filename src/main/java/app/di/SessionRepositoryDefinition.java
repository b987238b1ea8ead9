/*
 * Koin definition function that creates a SessionRepository from the Android Context registered
 * with the container.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import org.koin.android.ext.koin.ModuleExtKt;

import app.session.SessionRepository;

/**
 * Bound as a Singleton in AppModule, so one SessionRepository is built per container.
 */
@SuppressWarnings("all")
public final class SessionRepositoryDefinition implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Koin hands over the scope and parameters as Object, so both are cast first; an argument
        // of the wrong type throws ClassCastException here.
        Scope scope = (Scope) obj;
        ParametersHolder parameters = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new SessionRepository(ModuleExtKt.androidContext(scope));
    }
}
