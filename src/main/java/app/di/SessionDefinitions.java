package app.di;

import app.api.UserApi;
import app.config.StorageDirectories;
import app.document.DocumentRepository;

import xb.g0_2;

/**
 * kind 0 builds PdfConversionViewModel. Any other value creates the UserApi implementation from
 * the shared network object.
 */
@SuppressWarnings("all")
public final class SessionDefinitions implements j9.p_2 {

    public final int kind;

    @Override
    public final Object g(Object receiver, Object it) {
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
        qb.a_2 $this$single = (qb.a_2) receiver;
        mb.a_2 parameters = (mb.a_2) it;
        k9.h.f($this$single, "$this$single");
        k9.h.f(parameters, "it");
        return ((g0_2) $this$single.a(k9.s_2.a(g0_2.class), null, null)).b(UserApi.class);
          }
        }
    }

    public SessionDefinitions(int kind) {
        this.kind = kind;
    }
}
