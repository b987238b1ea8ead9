package app.photos;

import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.action.AppEvent;
import app.action.LoadState;
import app.action.MainSnipWebFragment;
import app.action.WebErrorFragment;
import app.action.WebJsDispatcher;
import app.crop.CroppedBitmap;
import app.pdf.GartaRaFragment;
import app.pdf.PdfConversionViewModel;
import app.scanner.ScannerResultHandler;
import app.scanner.ScannerTask;
import app.ui.util.FragmentUtils;

import j9.l_2;

import k9.h;

import kotlin.NoWhenBranchMatchedException;

/**
 * kind selects both the branch and the type that target must have: 0 PdfViewModel, 1
 * GartaRaFragment, anything else MainSnipWebFragment. A mismatch fails on the cast.
 */
public final class ResultHandler implements l_2 {
    public final int kind;
    public final Object target;

    public ResultHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // j9.l_2
    public final Object k(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                PdfViewModel pdfViewModel = (PdfViewModel) obj2;
                Throwable th = (Throwable) obj;
                h.f(th, "it");
                // The error is posted as an event before its stack trace is printed.
                pdfViewModel.events.l(new PdfEvent.Base64PdfError(th));
                th.printStackTrace();
                return w8.l_2.a;
            case 1:
                GartaRaFragment gartaRaFragment = (GartaRaFragment) obj2;
                Bitmap bitmap = (Bitmap) obj;
                q9.e_2<Object>[] kPropertyArr = GartaRaFragment.bindingProperties;
                // Only act on the bitmap while the fragment is resumed
                if (gartaRaFragment.b_4 >= 7 && bitmap != null) {
                    // The crop rectangle and preview size are read now, on the calling thread,
                    // before the scan work is handed off.
                    CroppedBitmap croppedBitmap = new CroppedBitmap(bitmap, gartaRaFragment.getBinding().cropImageView.getCropRect(), gartaRaFragment.getBinding().previewImage.getWidth(), gartaRaFragment.getBinding().previewImage.getHeight());
                    PdfConversionViewModel viewModel = gartaRaFragment.getViewModel();
                    viewModel.getClass();
                    ScannerTask scannerTask = new ScannerTask(1, croppedBitmap, viewModel);
                    i8.j_2 single = new i8.f_2<>(scannerTask).e(s8.a_2.c);
                    x7.i_2 mainScheduler = w7.b_2.a();
                    // Errors go to ErrorHandler kind 2, which posts a
                    // PdfConversionEvent.ErrorEvent. Results go to ScannerResultHandler kind 1.
                    e8.c_2 observer = n8.b_2.c(new i8.i_2<>(single, mainScheduler), new ErrorHandler(viewModel, 2), new ScannerResultHandler(1, viewModel));
                    y7.a_2 compositeDisposable = viewModel.disposables;
                    h.f(compositeDisposable, "compositeDisposable");
                    // The subscription is added to the view model's disposables so it is held and
                    // released with them.
                    compositeDisposable.a(observer);
                }
                return w8.l_2.a;
            default:
                MainSnipWebFragment mainSnipWebFragment = (MainSnipWebFragment) obj2;
                LoadState loadState = (LoadState) obj;
                MainSnipWebFragment.Companion companion = MainSnipWebFragment.companion;
                h.f(loadState, "result");
                // webView must be set before a Loading or Success state arrives; otherwise these
                // branches throw.
                if (loadState instanceof LoadState.Loading) {
                    Fragment fragment = mainSnipWebFragment.progressDialog;
                    if (fragment != null && !fragment.s()) {
                        d1.e_2 dialog = mainSnipWebFragment.progressDialog;
                        if (dialog != null) {
                            dialog.X(mainSnipWebFragment.h(), "progressDialog");
                        }
                    }
                    View view = mainSnipWebFragment.webView;
                    if (view == null) {
                        h.m("webView");
                        throw null;
                    }
                    // Visibility 4 is View.INVISIBLE, so the view keeps its layout space while the
                    // page loads.
                    view.setVisibility(4);
                } else if (loadState instanceof LoadState.Success) {
                    d1.e_2 dialog2 = mainSnipWebFragment.progressDialog;
                    if (dialog2 != null) {
                        dialog2.V(false);
                    }
                    WebJsDispatcher webJsDispatcher = mainSnipWebFragment.webEventSender;
                    if (webJsDispatcher != null) {
                        webJsDispatcher.dispatch(AppEvent.FullDrawingEnabled.INSTANCE, null);
                    }
                    View view2 = mainSnipWebFragment.webView;
                    if (view2 == null) {
                        h.m("webView");
                        throw null;
                    }
                    view2.setVisibility(0);
                } else if (loadState instanceof LoadState.ErrorLoading) {
                    d1.e_2 dialog3 = mainSnipWebFragment.progressDialog;
                    if (dialog3 != null) {
                        dialog3.V(false);
                    }
                    d1.z_2 k = mainSnipWebFragment.k();
                    d1.a_2 transaction = new d1.a_2(k);
                    transaction.g(com.prireren.snip.R.id.fragment_container, new WebErrorFragment(), null, 2);
                    transaction.e();
                    FragmentUtils.showToast(mainSnipWebFragment, ((LoadState.ErrorLoading) loadState).errorMessage);
                } else {
                    // Any other LoadState subtype is rejected.
                    throw new NoWhenBranchMatchedException();
                }
                return w8.l_2.a;
        }
    }
}
