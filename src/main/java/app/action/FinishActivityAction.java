/*
 * Finishes the fragment's host activity when invoked as a no-argument Kotlin function. If the
 * fragment is detached, getActivity returns null and nothing happens; the result is always Unit.
 */
package app.action;

import android.app.Activity;

public final class FinishActivityAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final MainSnipWebFragment fragment;

    public FinishActivityAction(MainSnipWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final kotlin.Unit invoke() {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }

        return kotlin.Unit.INSTANCE;
    }
}
