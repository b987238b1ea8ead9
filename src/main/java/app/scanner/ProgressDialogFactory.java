/*
 * A Kotlin zero-argument function object that builds a dialog, usable where a () -> Any factory is
 * wanted.
 */
package app.scanner;

import dialogs.SimpleProgressDialog;

public final class ProgressDialogFactory implements kotlin.jvm.functions.Function0<Object> {
    @Override
    public final Object invoke() {
        // Returns a new SimpleProgressDialog on every call; none is cached.
        return new SimpleProgressDialog();
    }
}
