package app.di;

import app.photos.ResultViewModel;
import app.photos.PdfViewModel;

import app.scanner.SnipViewModel;

import app.login.LoginViewModel;
import app.login.LoginFragment;

import verify.VerifyViewModel;
import verify.VerifyViewModel2;

/**
 * kind 0 registers every view model as a Factory, so each request gets a new instance. Every other
 * kind prints the given Throwable's stack trace and returns.
 */
@SuppressWarnings("all")
public final class ModuleBuilder implements j9.l_2 {

    public final int kind;

    @Override
    public final Object k(Object receiver) {
        switch (kind) {
          case 0: {
        kb.a_2 $this$module = (kb.a_2) receiver;
        k9.h.f($this$module, "$this$module");
        // PdfViewModel and ResultViewModel both come from CameraDefinitions, told apart by kind 1
        // and 0. Keep these numbers in step with the switch in each definitions class.
        $this$module.a(new ib.a_2<PdfViewModel>(new hb.b_2<>(ob.b_2.e, k9.s_2.a(PdfViewModel.class), null, new CameraDefinitions(1), hb.d_2.Factory)));
        $this$module.a(new ib.a_2<SnipViewModel>(new hb.b_2<>(ob.b_2.e, k9.s_2.a(SnipViewModel.class), null, new NetworkDefinitions(0), hb.d_2.Factory)));
        $this$module.a(new ib.a_2<app.pdf.PdfConversionViewModel>(new hb.b_2<>(ob.b_2.e, k9.s_2.a(app.pdf.PdfConversionViewModel.class), null, new SessionDefinitions(0), hb.d_2.Factory)));
        $this$module.a(new ib.a_2<LoginViewModel>(new hb.b_2<>(ob.b_2.e, k9.s_2.a(LoginViewModel.class), null, new StorageDefinitions(0), hb.d_2.Factory)));
        $this$module.a(new ib.a_2<app.login.LoginViewModel2>(new hb.b_2<>(ob.b_2.e, k9.s_2.a(app.login.LoginViewModel2.class), null, new ScreenDefinitions(0), hb.d_2.Factory)));
        $this$module.a(new ib.a_2<app.drawing.DrawingViewModel>(new hb.b_2<>(ob.b_2.e, k9.s_2.a(app.drawing.DrawingViewModel.class), null, new PreviewDefinitions(0), hb.d_2.Factory)));
        $this$module.a(new ib.a_2<ResultViewModel>(new hb.b_2<>(ob.b_2.e, k9.s_2.a(ResultViewModel.class), null, new CameraDefinitions(0), hb.d_2.Factory)));
        $this$module.a(new ib.a_2<VerifyViewModel2>(new hb.b_2<>(ob.b_2.e, k9.s_2.a(VerifyViewModel2.class), null, new CameraViewDefinitions(0), hb.d_2.Factory)));
        $this$module.a(new ib.a_2<VerifyViewModel>(new hb.b_2<>(ob.b_2.e, k9.s_2.a(VerifyViewModel.class), null, new ViewModelDefinitions(), hb.d_2.Factory)));
        return w8.l_2.a;
          }
          case 1: {
        // Error callbacks only print the stack trace, and the error is not rethrown.
        Throwable it = (Throwable) receiver;
        k9.h.f(it, "it");
        it.printStackTrace();
        return w8.l_2.a;
          }
          default: {
        Throwable it = (Throwable) receiver;
        q9.e_2<Object>[] delegatedProperties = LoginFragment.delegatedProperties;
        k9.h.f(it, "it");
        it.printStackTrace();
        return w8.l_2.a;
          }
        }
    }

    public ModuleBuilder(int kind) {
        this.kind = kind;
    }
}
