/*
 * A single error callback for three view models: kind picks both the owner's type and how the
 * Throwable is reported. The owner must match the kind, or the cast throws ClassCastException.
 */
package app.photos;

import androidx.lifecycle.ViewModel;

import app.pdf.PdfConversionViewModel;
import app.scanner.SnipViewModel;
import app.scanner.UiState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorHandler implements Function1<Object, kotlin.Unit> {
    public final int kind;
    public final ViewModel owner;

    public ErrorHandler(ViewModel viewModel, int kind) {
        this.kind = kind;
        this.owner = viewModel;
    }

    @Override // Function1
    public final kotlin.Unit invoke(Object obj) {
        int i = this.kind;
        ViewModel viewModel = this.owner;
        // Kind 0 may record to Crashlytics and then posts a toast event, kind 1 posts a
        // UiState.Error and then may record, and any other kind only posts an ErrorEvent.
        switch (i) {
            case 0:
                PdfViewModel pdfViewModel = (PdfViewModel) viewModel;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(th, "it");
                // Only errors accepted by shouldReport reach Crashlytics. The toast event is posted
                // either way, and its message may be null.
                if (app.util.ErrorReportingKt.getShouldReport(th)) {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(th);
                }
                pdfViewModel.events.onNext(new PdfEvent.ToastError(th.getMessage()));
                th.printStackTrace();
                return kotlin.Unit.INSTANCE;
            case 1:
                SnipViewModel snipViewModel = (SnipViewModel) viewModel;
                Throwable th2 = (Throwable) obj;
                // Here the stack trace is printed and the event sent before the Crashlytics check.
                Intrinsics.checkNotNullParameter(th2, "ex");
                th2.printStackTrace();
                snipViewModel.getEventSubject().onNext(new UiState.Error(th2));
                if (app.util.ErrorReportingKt.getShouldReport(th2)) {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(th2);
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Covers every kind except 0 and 1; ResultHandler builds it with kind 2.
                PdfConversionViewModel pdfConversionViewModel = (PdfConversionViewModel) viewModel;
                Throwable th3 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(th3, "it");
                // This path never calls Crashlytics, whatever shouldReport would say.
                pdfConversionViewModel.resultSubject.onNext(new app.pdf.PdfEvent.ErrorEvent(th3));
                th3.printStackTrace();
                return kotlin.Unit.INSTANCE;
        }
    }
}
