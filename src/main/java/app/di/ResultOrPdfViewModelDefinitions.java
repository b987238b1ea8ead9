/*
 * Supplies the definition body for two view models, chosen by the kind given at construction.
 * Dependencies that may not be needed at once are wrapped in SYNCHRONIZED lazies over
 * LazyInjections lookups. The scope is asked for them only when the view model first reads one,
 * and at most once each.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import androidx.lifecycle.SavedStateHandle;

import app.document.DocumentRepository;
import app.photos.PdfViewModel;
import app.photos.ResultViewModel;

/**
 * Both kinds build view models: 0 gives ResultViewModel, and any other value gives PdfViewModel.
 */
@SuppressWarnings("all")
public final class ResultOrPdfViewModelDefinitions implements Function2<Object, Object, Object> {

    public final int kind;

    @Override
    public final Object invoke(Object receiver, Object it) {
        // Any kind but 0, not just 1, builds a PdfViewModel.
        switch (kind) {
          case 0: {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder parameters = (ParametersHolder) it;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // ResultViewModel receives its SessionRepository only as a lazy, so nothing is resolved
        // while it is built.
        return new ResultViewModel(LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInjections.ResultViewModelLazy($this$viewModel)));
          }
          default: {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder parameters = (ParametersHolder) it;
        // SavedStateHandle and DocumentRepository are fetched from the scope right away, so a
        // missing one fails while the PdfViewModel is being built, unlike the two lazies.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The file repository and the log API go in as SYNCHRONIZED holders; DocumentRepository is a
        // Factory binding in AppModule, so each PdfViewModel gets a fresh one.
        return new PdfViewModel(LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInjections.PdfViewModelFileRepository($this$viewModel)), (SavedStateHandle) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null), LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInjections.PdfViewModelLogApi($this$viewModel)), (DocumentRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(DocumentRepository.class), null, null));
          }
        }
    }

    public ResultOrPdfViewModelDefinitions(int kind) {
        this.kind = kind;
    }
}
