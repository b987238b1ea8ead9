/*
 * Builds a new VerifyBackupViewModel each time ModuleBuilder's factory definition is resolved; the
 * lookup parameters are checked for null but not used.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.SavedStateHandle;

import app.api.UserApi;
import app.session.SessionRepository;

import verify.VerifyBackupViewModel;

/**
 * Builds VerifyBackupViewModel from the same three dependencies as VerifyIdentityViewModel. SessionRepository
 * is the shared singleton.
 */
@SuppressWarnings("all")
public final class ViewModelDefinitions implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder parameters = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // All three dependencies are resolved right away on each build. UserApi comes from
        // SessionDefinitions' Retrofit branch, so the first build also creates that proxy, and the
        // Retrofit object too if it does not yet exist.
        return new VerifyBackupViewModel((UserApi) scope.get(Reflection.getOrCreateKotlinClass(UserApi.class), null, null), (SessionRepository) scope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null), (SavedStateHandle) scope.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null));
    }
}
