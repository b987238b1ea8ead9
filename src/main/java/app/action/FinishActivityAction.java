package app.action;

import android.app.Activity;

public final class FinishActivityAction implements j9.a_2 {
    public final MainSnipWebFragment activity;

    public FinishActivityAction(MainSnipWebFragment activity) {
        this.activity = activity;
    }

    @Override
    public final Object a() {
        MainSnipWebFragment.Companion companion = MainSnipWebFragment.Companion;
        Activity activity = this.activity.f();
        if (activity != null) {
            activity.finish();
        }

        return w8.l_2.a;
    }
}
