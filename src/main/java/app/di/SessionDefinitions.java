/*
 * Builds PdfConversionViewModel when kind is 0, and otherwise makes UserApi. ModuleBuilder
 * registers kind 0 as a view-model factory. The UserApi branch turns the scope's Retrofit into a
 * service proxy. The ForgotPassword, VerifyIdentity and VerifyBackup view models resolve that
 * proxy directly, and LoginViewModel takes it as a Lazy value.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import retrofit2.Retrofit;

import app.api.UserApi;
import app.storage.StorageDirectories;
import app.document.DocumentRepository;


@SuppressWarnings("all")
public final class SessionDefinitions implements Function2<Object, Object, Object> {

    public final int kind;

    @Override
    public final Object invoke(Object receiver, Object it) {
        switch (kind) {
          case 0: {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder parameters = (ParametersHolder) it;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // StorageDirectories and DocumentRepository are resolved right away, while the middle
        // argument is a synchronized Lazy computed from this scope on first access.
        // DocumentRepository is a factory in AppModule, so each view model gets its own instance.
        return new app.pdf.PdfConversionViewModel((StorageDirectories) $this$viewModel.get(Reflection.getOrCreateKotlinClass(StorageDirectories.class), null, null), LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInjections.PdfConversionViewModelLazy($this$viewModel)), (DocumentRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(DocumentRepository.class), null, null));
          }
          default: {
        Scope $this$single = (Scope) receiver;
        ParametersHolder parameters = (ParametersHolder) it;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Retrofit.create throws if UserApi is not an interface; each run makes a new proxy over
        // the same Retrofit object.
        return ((Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null)).create(UserApi.class);
          }
        }
    }

    public SessionDefinitions(int kind) {
        this.kind = kind;
    }
}
