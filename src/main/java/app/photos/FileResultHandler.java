/*
 * One result callback for four receivers: a saved File becomes FileSaved, a UiState drives the
 * full-image screen's progress dialog, orientation and return navigation, a successful MfaResponse
 * emits ResendCodeSuccess, and a File array becomes FilesFoundEvent.
 */
package app.photos;

import android.content.pm.ActivityInfo;

import com.prireren.snip.api.model.response.MfaResponse;

import app.pdf.PdfConversionViewModel;
import app.scanner.FullImageFragment;
import app.scanner.GoBackWhenStarted;
import app.scanner.UiState;
import dialogs.SimpleProgressDialog;
import verify.VerifyEvent;
import verify.VerifyIdentityViewModel;

import java.io.File;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

/**
 * kind picks the branch and the target type: 0 PdfViewModel, 1 FullImageFragment, 2
 * VerifyIdentityViewModel, anything else PdfConversionViewModel.
 */
public final class FileResultHandler implements Function1<Object, kotlin.Unit> {
    public final int kind;
    public final Object target;

    public FileResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Function1
    public final kotlin.Unit invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        // target is cast to the type that kind expects; a mismatch throws ClassCastException.
        switch (i) {
            case 0:
                PdfViewModel pdfViewModel = (PdfViewModel) obj2;
                File file = (File) obj;
                io.reactivex.rxjava3.subjects.Subject<PdfEvent> events = pdfViewModel.events;
                // A null File fails this check before any event is sent.
                Intrinsics.checkNotNull(file);
                events.onNext(new PdfEvent.FileSaved(file));
                return kotlin.Unit.INSTANCE;
            case 1:
                FullImageFragment fullImageFragment = (FullImageFragment) obj2;
                // The dialog comes from a Lazy, so it is created on first access and every branch
                // below uses that same instance.
                kotlin.Lazy dialogLazy = fullImageFragment.getLazyProgressDialog();
                UiState uiState = (UiState) obj;
                Intrinsics.checkNotNullParameter(uiState, "result");
                if (uiState instanceof UiState.Loading) {
                    // Loading locks the activity in its current orientation; the Error and Success
                    // branches put back the saved orientation.
                    fullImageFragment.requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                    // The dialog is shown only when isAdded() is false, which keeps repeated Loading
                    // states from showing it twice.
                    if (!((SimpleProgressDialog) dialogLazy.getValue()).isAdded()) {
                        ((SimpleProgressDialog) dialogLazy.getValue()).show(fullImageFragment.getChildFragmentManager(), "dialog");
                    }
                } else if (uiState instanceof UiState.Error) {
                    // The error goes to handleError first; the cleanup that follows matches the
                    // Success branch.
                    fullImageFragment.handleError(((UiState.Error) uiState).getEx());
                    // When the saved orientation equals SCREEN_ORIENTATION_PORTRAIT, no call is
                    // made here and the LOCKED request set during Loading stays in place.
                    if (fullImageFragment.getSavedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        fullImageFragment.requireActivity().setRequestedOrientation(fullImageFragment.getSavedOrientation());
                    }
                    // The dismiss is guarded by isAdded, mirroring the show guard in the Loading
                    // branch.
                    if (((SimpleProgressDialog) dialogLazy.getValue()).isAdded()) {
                        ((SimpleProgressDialog) dialogLazy.getValue()).dismiss();
                    }
                    // The GoBackWhenStarted coroutine runs in the view lifecycle scope, so it is
                    // cancelled if the view is destroyed first.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fullImageFragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GoBackWhenStarted(fullImageFragment, fullImageFragment));
                } else if (uiState instanceof UiState.Success) {
                    if (fullImageFragment.getSavedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        fullImageFragment.requireActivity().setRequestedOrientation(fullImageFragment.getSavedOrientation());
                    }
                    if (((SimpleProgressDialog) dialogLazy.getValue()).isAdded()) {
                        ((SimpleProgressDialog) dialogLazy.getValue()).dismiss();
                    }
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fullImageFragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GoBackWhenStarted(fullImageFragment, fullImageFragment));
                } else {
                    // Any UiState subtype other than the three handled above throws here.
                    throw new NoWhenBranchMatchedException();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                VerifyIdentityViewModel verifyViewModel2 = (VerifyIdentityViewModel) obj2;
                MfaResponse mfaResponse = (MfaResponse) obj;
                Intrinsics.checkNotNullParameter(mfaResponse, "res");
                // A response whose success flag is false sends no event.
                if (mfaResponse.getSuccess()) {
                    verifyViewModel2.getEventBus().onNext(VerifyEvent.ResendCodeSuccess.INSTANCE);
                }
                return kotlin.Unit.INSTANCE;
            default:
                PdfConversionViewModel pdfConversionViewModel = (PdfConversionViewModel) obj2;
                File[] fileArr = (File[]) obj;
                // A null array fails this check; an empty array is still sent as FilesFoundEvent.
                Intrinsics.checkNotNullParameter(fileArr, "it");
                pdfConversionViewModel.resultSubject.onNext(new app.pdf.PdfEvent.FilesFoundEvent(fileArr));
                return kotlin.Unit.INSTANCE;
        }
    }
}
