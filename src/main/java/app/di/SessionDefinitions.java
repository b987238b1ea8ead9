package app.di;

import kotlin.jvm.functions.Function2;

import app.api.UserApi;
import app.config.StorageDirectories;
import app.document.DocumentRepository;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;

/**
 * kind 0 builds PdfConversionViewModel. Any other value creates the UserApi implementation from
 * the shared network object.
 */
@SuppressWarnings("all")
public final class SessionDefinitions implements Function2<Object, Object, Object> {

    public final int kind;

    @Override
    public final Object invoke(Object receiver, Object it) {
        switch (kind) {
          case 0: {
        qb.a_2 $this$viewModel = (qb.a_2) receiver;
        mb.a_2 parameters = (mb.a_2) it;
        k9.h.f($this$viewModel, "$this$viewModel");
        k9.h.f(parameters, "it");
        // One dependency is passed as a SYNCHRONIZED holder, not resolved at construction.
        return new app.pdf.PdfConversionViewModel((StorageDirectories) $this$viewModel.a(k9.s_2.a(StorageDirectories.class), null, null), w8.d_2.a(w8.e_2.SYNCHRONIZED, new LazyInjections.PdfConversionViewModelLazy($this$viewModel)), (DocumentRepository) $this$viewModel.a(k9.s_2.a(DocumentRepository.class), null, null));
          }
          default: {
        Scope $this$single = (Scope) receiver;
        ParametersHolder parameters = (ParametersHolder) it;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return ((Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null)).create(UserApi.class);
          }
        }
    }

    public SessionDefinitions(int kind) {
        this.kind = kind;
    }
}
