package app.di;

import app.api.PreviewApi;
import app.drawing.DrawingViewModel;

import xb.g0_2;

/**
 * kind 0 builds DrawingViewModel. Any other value creates the PreviewApi implementation from the
 * shared network object.
 */
@SuppressWarnings("all")
public final class PreviewDefinitions implements j9.p_2 {

    public final int kind;

    @Override
    public final Object g(Object receiver, Object it) {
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
        qb.a_2 $this$single = (qb.a_2) receiver;
        mb.a_2 parameters = (mb.a_2) it;
        k9.h.f($this$single, "$this$single");
        k9.h.f(parameters, "it");
        return ((g0_2) $this$single.a(k9.s_2.a(g0_2.class), null, null)).b(PreviewApi.class);
          }
        }
    }

    public PreviewDefinitions(int kind) {
        this.kind = kind;
    }
}
