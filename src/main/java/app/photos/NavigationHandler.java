/*
 * Four callbacks chosen by kind: 0 reports a PdfViewModel save error as FileSaveError, 1 routes
 * the splash screen by a token string, 2 hands pasted text to EnterCodeLayout.onPasteText, and any
 * other kind reports a PdfConversionViewModel error as ErrorEvent. target must match the kind, or
 * the cast fails.
 */
package app.photos;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.pdf.PdfConversionViewModel;
import com.prireren.snip.ui.MainActivity;
import com.prireren.snip.ui.SplashActivity;
import com.prireren.snip.ui.login.LoginActivity;
import com.prireren.snip.ui.misc.EnterCodeLayout;

import androidx.core.content.IntentCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationHandler implements Function1<Object, Unit> {
    public final int kind;
    public final Object target;

    public NavigationHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                PdfViewModel pdfViewModel = (PdfViewModel) obj2;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(th, "ex");
                pdfViewModel.events.onNext(new PdfEvent.FileSaveError(th));
                return Unit.INSTANCE;
            case 1:
                SplashActivity splashActivity = (SplashActivity) obj2;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "token");
                // The token is stored before the branch, even when it is empty.
                splashActivity.pendingRoute = str;
                // A non-empty token opens MainActivity; an empty one, such as "", opens
                // LoginActivity instead.
                if (str.length() > 0) {
                    Intent launchIntent = splashActivity.getIntent();
                    Object stream;
                    // From API 34 the typed IntentCompat getter is used; older versions read the
                    // extra untyped and discard any value that is not a Uri, so both paths give a
                    // Uri or null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        stream = IntentCompat.getParcelableExtra(launchIntent, Intent.EXTRA_STREAM, Uri.class);
                    } else {
                        stream = launchIntent.getParcelableExtra(Intent.EXTRA_STREAM);
                        if (!Uri.class.isInstance(stream)) {
                            stream = null;
                        }
                    }
                    Uri uri = (Uri) stream;
                    Intent intent = new Intent(splashActivity, MainActivity.class);
                    // progressType 1 is set on every launch of MainActivity from here, whether or
                    // not a Uri is attached.
                    intent.putExtra("progressType", 1);
                    if (uri != null) {
                        // setFlags replaces all flags with the read grant, so MainActivity can
                        // read the shared Uri; the MIME type is copied from the launch intent.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri, splashActivity.getIntent().getType());
                    } else if (splashActivity.getIntent().getData() != null) {
                        // An opened file keeps its type and read access the same way.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(splashActivity.getIntent().getData(), splashActivity.getIntent().getType());
                    }
                    // With neither a stream extra nor data, MainActivity starts without a Uri.
                    splashActivity.startActivity(intent);
                } else {
                    splashActivity.startActivity(new Intent(splashActivity, LoginActivity.class));
                }
                // The splash activity finishes after either start, so it is not left on the back
                // stack.
                splashActivity.finish();
                return Unit.INSTANCE;
            case 2:
                EnterCodeLayout.onPasteText((EnterCodeLayout) obj2, (String) obj);
                return Unit.INSTANCE;
            default:
                PdfConversionViewModel pdfConversionViewModel = (PdfConversionViewModel) obj2;
                Throwable th2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(th2, "it");
                pdfConversionViewModel.resultSubject.onNext(new app.pdf.PdfEvent.ErrorEvent(th2));
                // The event is sent before the stack trace is printed.
                th2.printStackTrace();
                return Unit.INSTANCE;
        }
    }
}
