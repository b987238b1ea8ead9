package app.photos;

import com.prireren.snip.api.model.response.MfaResponse;

import app.pdf.PdfConversionEvent;
import app.pdf.PdfConversionViewModel;
import app.scanner.FullImageFragment;
import app.scanner.GoBackWhenStarted;
import app.scanner.UiState;
import dialogs.SimpleProgressDialog;
import verify.VerifyEvent;
import verify.VerifyViewModel2;

import java.io.File;

import j9.l_2;

import k9.h;

import kotlin.NoWhenBranchMatchedException;

/**
 * kind picks the branch and the target type: 0 PdfViewModel, 1 FullImageFragment, 2
 * VerifyViewModel2, anything else PdfConversionViewModel.
 */
public final class FileResultHandler implements l_2 {
    public final int kind;
    public final Object target;

    public FileResultHandler(int i, Object obj) {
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
                File file = (File) obj;
                r8.a_2<PdfEvent> events = pdfViewModel.events;
                // The saved file must be present before FileSaved is posted.
                h.c(file);
                events.l(new PdfEvent.FileSaved(file));
                return w8.l_2.a;
            case 1:
                FullImageFragment fullImageFragment = (FullImageFragment) obj2;
                w8.j_2 dialogLazy = fullImageFragment.lazyFactory;
                UiState uiState = (UiState) obj;
                FullImageFragment.Companion companion = FullImageFragment.Companion;
                h.f(uiState, "result");
                if (uiState instanceof UiState.Loading) {
                    // 14 is SCREEN_ORIENTATION_LOCKED, so the screen cannot rotate while the
                    // dialog is up.
                    fullImageFragment.O().setRequestedOrientation(14);
                    // The dialog is shown only when s() is false, which keeps repeated Loading
                    // states from showing it twice.
                    if (!((SimpleProgressDialog) dialogLazy.getValue()).s()) {
                        ((SimpleProgressDialog) dialogLazy.getValue()).X(fullImageFragment.h(), "dialog");
                    }
                } else if (uiState instanceof UiState.Error) {
                    fullImageFragment.handleError(((UiState.Error) uiState).exception);
                    // The saved orientation is restored only when it is not 1 (portrait).
                    if (fullImageFragment.savedOrientation != 1) {
                        fullImageFragment.O().setRequestedOrientation(fullImageFragment.savedOrientation);
                    }
                    if (((SimpleProgressDialog) dialogLazy.getValue()).v()) {
                        ((SimpleProgressDialog) dialogLazy.getValue()).V(false);
                    }
                    // Error and Success both end by running GoBackWhenStarted for this fragment.
                    // Error first passes the exception to handleError.
                    b0.f_2.g(androidx.lifecycle.t_2.f(fullImageFragment.o()), null, new GoBackWhenStarted(fullImageFragment, null, fullImageFragment), 3);
                } else if (uiState instanceof UiState.Success) {
                    if (fullImageFragment.savedOrientation != 1) {
                        fullImageFragment.O().setRequestedOrientation(fullImageFragment.savedOrientation);
                    }
                    if (((SimpleProgressDialog) dialogLazy.getValue()).v()) {
                        ((SimpleProgressDialog) dialogLazy.getValue()).V(false);
                    }
                    b0.f_2.g(androidx.lifecycle.t_2.f(fullImageFragment.o()), null, new GoBackWhenStarted(fullImageFragment, null, fullImageFragment), 3);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return w8.l_2.a;
            case 2:
                VerifyViewModel2 verifyViewModel2 = (VerifyViewModel2) obj2;
                MfaResponse mfaResponse = (MfaResponse) obj;
                h.f(mfaResponse, "res");
                // Only a successful response posts an event; an unsuccessful one is ignored here.
                if (mfaResponse.success) {
                    verifyViewModel2.eventBus.l(VerifyEvent.ResendCodeSuccess.INSTANCE);
                }
                return w8.l_2.a;
            default:
                PdfConversionViewModel pdfConversionViewModel = (PdfConversionViewModel) obj2;
                File[] fileArr = (File[]) obj;
                h.f(fileArr, "it");
                // The whole array is forwarded as is, including when it is empty.
                pdfConversionViewModel.resultSubject.l(new PdfConversionEvent.FilesFoundEvent(fileArr));
                return w8.l_2.a;
        }
    }
}
