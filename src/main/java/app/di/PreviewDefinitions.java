package app.di;

import kotlin.jvm.functions.Function2;
<<<<<<< HEAD
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import retrofit2.Retrofit;

import app.api.PreviewApi;
import app.drawing.DrawingViewModel;

=======

import app.api.LogApi;
import app.drawing.DrawingViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;
>>>>>>> api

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
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder parameters = (ParametersHolder) it;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Its only dependency goes in as a SYNCHRONIZED holder.
        return new DrawingViewModel(LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInjections.DrawingViewModelLazy($this$viewModel)));
          }
          default: {
        Scope $this$single = (Scope) receiver;
        ParametersHolder parameters = (ParametersHolder) it;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
<<<<<<< HEAD
        return ((Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null)).create(PreviewApi.class);
=======
        return ((Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null)).create(LogApi.class);
>>>>>>> api
          }
        }
    }

    public PreviewDefinitions(int kind) {
        this.kind = kind;
    }
}
