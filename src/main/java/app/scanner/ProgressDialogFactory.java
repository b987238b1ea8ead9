package app.scanner;

import dialogs.SimpleProgressDialog;

public final class SuccessConsumer implements kotlin.jvm.functions.Function0<Object> {
    @Override
    public final Object invoke() {
        FullImageFragment.Companion companion = FullImageFragment.Companion;
        // Returns a new SimpleProgressDialog on every call; none is cached.
        return new SimpleProgressDialog();
    }
}
