package app.action;

import android.app.Activity;

public final class FinishActivityAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final MainSnipWebFragment activity;

    public FinishActivityAction(MainSnipWebFragment activity) {
        this.activity = activity;
    }

    @Override
    public final kotlin.Unit invoke() {
        MainSnipWebFragment.Companion companion = MainSnipWebFragment.Companion;
        Activity activity = this.activity.getActivity();
        if (activity != null) {
            activity.finish();
        }

        return kotlin.Unit.INSTANCE;
    }
}
