package app.di;

import kotlin.jvm.functions.Function2;

import app.api.LogApi;
import app.drawing.DrawingViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;

/**
 * kind 0 builds DrawingViewModel. Any other value creates the LogApi implementation from the
 * shared network object.
 */
@SuppressWarnings("all")
public final class PreviewDefinitions implements Function2<Object, Object, Object> {

    public final int kind;

    @Override
    public final Object invoke(Object receiver, Object it) {
        switch (kind) {
          case 0: {
        qb.a_2 $this$viewModel = (qb.a_2) receiver;
        mb.a_2 parameters = (mb.a_2) it;
        k9.h.f($this$viewModel, "$this$viewModel");
        k9.h.f(parameters, "it");
        // Its only dependency goes in as a SYNCHRONIZED holder.
        return new DrawingViewModel(w8.d_2.a(w8.e_2.SYNCHRONIZED, new LazyInjections.DrawingViewModelLazy($this$viewModel)));
          }
          default: {
        Scope $this$single = (Scope) receiver;
        ParametersHolder parameters = (ParametersHolder) it;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return ((Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null)).create(LogApi.class);
          }
        }
    }

    public PreviewDefinitions(int kind) {
        this.kind = kind;
    }
}
