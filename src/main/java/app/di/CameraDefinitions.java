package app.di;

import androidx.lifecycle.h0_2;

import app.config.ExportOptions;
import app.document.DocumentRepository;
import app.photos.PdfViewModel;
import app.photos.ResultViewModel;

/**
 * Both kinds build view models: 0 gives ResultViewModel, and any other value gives PdfViewModel.
 */
@SuppressWarnings("all")
public final class CameraDefinitions implements j9.p_2 {

    public final int kind;

    @Override
    public final Object g(Object receiver, Object it) {
        switch (kind) {
          case 0: {
        qb.a_2 $this$viewModel = (qb.a_2) receiver;
        mb.a_2 parameters = (mb.a_2) it;
        k9.h.f($this$viewModel, "$this$viewModel");
        k9.h.f(parameters, "it");
        ResultViewModel viewModel = new ResultViewModel(w8.d_2.a(w8.e_2.SYNCHRONIZED, new LazyInjections.ResultViewModelLazy($this$viewModel)));
        return viewModel;
          }
          default: {
        qb.a_2 $this$viewModel = (qb.a_2) receiver;
        mb.a_2 parameters = (mb.a_2) it;
        k9.h.f($this$viewModel, "$this$viewModel");
        k9.h.f(parameters, "it");
        // ExportOptions and DocumentRepository are Factory bindings in AppModule, so each
        // PdfViewModel gets fresh instances. Two other dependencies go in as SYNCHRONIZED holders.
        PdfViewModel viewModel = new PdfViewModel(w8.d_2.a(w8.e_2.SYNCHRONIZED, new LazyInjections.PdfViewModelFirst($this$viewModel)), (ExportOptions) $this$viewModel.a(k9.s_2.a(ExportOptions.class), null, null), (h0_2) $this$viewModel.a(k9.s_2.a(h0_2.class), null, null), w8.d_2.a(w8.e_2.SYNCHRONIZED, new LazyInjections.PdfViewModelSecond($this$viewModel)), (DocumentRepository) $this$viewModel.a(k9.s_2.a(DocumentRepository.class), null, null));
        return viewModel;
          }
        }
    }

    public CameraDefinitions(int kind) {
        this.kind = kind;
    }
}
