package app.di;

import androidx.lifecycle.h0_2;

import com.otaliastudios.cameraview.CameraView;

import app.api.UserApi;
import app.scanner.CameraAdapter;
import app.session.SessionRepository;

import verify.VerifyViewModel2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.error.DefinitionParameterException;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import org.koin.ext.KClassExtKt;

/**
 * kind 0 builds VerifyViewModel2. Any other value builds a CameraAdapter from a CameraView that
 * the caller must pass as a definition parameter.
 */
@SuppressWarnings("all")
public final class CameraViewDefinitions implements Function2<Object, Object, Object> {

    public final int kind;

    @Override
    public final Object invoke(Object receiver, Object it) {
        switch (kind) {
          case 0: {
        qb.a_2 $this$viewModel = (qb.a_2) receiver;
        mb.a_2 parameters = (mb.a_2) it;
        k9.h.f($this$viewModel, "$this$viewModel");
        k9.h.f(parameters, "it");
        return new VerifyViewModel2((UserApi) $this$viewModel.a(k9.s_2.a(UserApi.class), null, null), (SessionRepository) $this$viewModel.a(k9.s_2.a(SessionRepository.class), null, null), (h0_2) $this$viewModel.a(k9.s_2.a(h0_2.class), null, null));
          }
          default: {
        Scope $this$factory = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) it;
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(params, "parameters");
        // The CameraView comes only from the call's parameters, never from the container. Without
        // it the lookup fails with DefinitionParameterException naming the type.
        Object value = params.getOrNull(Reflection.getOrCreateKotlinClass(CameraView.class));
        if (value == null) {
            String message = "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(CameraView.class)) + "'";
            Intrinsics.checkNotNullParameter(message, "str");
            throw sneakyThrow(new DefinitionParameterException(message));
        }
        CameraView view = (CameraView) value;
        return new CameraAdapter(view);
          }
        }
    }

    // The Koin exception is checked in Java; rethrow it without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public CameraViewDefinitions(int kind) {
        this.kind = kind;
    }
}
