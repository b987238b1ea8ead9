package app.scanner;

import dialogs.SimpleProgressDialog;

public final class SuccessConsumer implements j9.a_2 {
    @Override
    public final Object a() {
        FullImageFragment.Companion companion = FullImageFragment.Companion;
        // Returns a new SimpleProgressDialog on every call; none is cached.
        return new SimpleProgressDialog();
    }
}
