/*
 * Builds one of two objects, chosen by kind, each time Koin calls invoke with the resolving scope
 * and the parameters passed to that lookup. The view-model branch takes every dependency from the
 * scope. The adapter branch takes its view from the lookup's parameters and fails with Koin's
 * parameter exception when none is given. sneakyThrow lets that checked exception leave invoke
 * without being declared.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.ext.KClassExtKt;

import androidx.lifecycle.SavedStateHandle;

import com.otaliastudios.cameraview.CameraView;

import app.api.UserApi;
import app.scanner.CameraAdapter;
import app.session.SessionRepository;

import verify.VerifyIdentityViewModel;

import org.koin.core.error.DefinitionParameterException;

/**
 * kind 0 builds VerifyIdentityViewModel. Any other value builds a CameraAdapter from a CameraView that
 * the caller must pass as a definition parameter.
 */
@SuppressWarnings("all")
public final class CameraViewDefinitions implements Function2<Object, Object, Object> {

    /**
     * Fixed at construction, so one instance always takes the same branch.
     */
    public final int kind;

    @Override
    public final Object invoke(Object receiver, Object it) {
        switch (kind) {
          case 0: {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder parameters = (ParametersHolder) it;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // All three dependencies are resolved on each build. SessionRepository is an AppModule
        // singleton, so every view model built here shares it.
        return new VerifyIdentityViewModel((UserApi) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UserApi.class), null, null), (SessionRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null), (SavedStateHandle) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null));
          }
          default: {
        Scope $this$factory = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) it;
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(params, "parameters");
        // getOrNull searches the lookup's parameters by type and returns null when none of them is
        // a CameraView.
        Object value = params.getOrNull(Reflection.getOrCreateKotlinClass(CameraView.class));
        // For example, a lookup made without passing a CameraView reaches this branch. It throws
        // DefinitionParameterException, naming the fully qualified CameraView class.
        if (value == null) {
            String message = "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(CameraView.class)) + "'";
            throw sneakyThrow(new DefinitionParameterException(message));
        }
        CameraView view = (CameraView) value;
        return new CameraAdapter(view);
          }
        }
    }

    // The Koin exception is checked in Java; rethrow it without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure removes the cast at run time, so the exception passes through unchanged.
        // The method never returns normally; its RuntimeException return type only lets callers
        // write "throw sneakyThrow(...)".
        throw (T) thrown;
    }

    public CameraViewDefinitions(int kind) {
        this.kind = kind;
    }
}
