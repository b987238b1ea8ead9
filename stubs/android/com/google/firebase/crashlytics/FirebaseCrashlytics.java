/*
 * Tests read recordings from the public reports list, a member the real Crashlytics class lacks.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the crash reporter (Firebase Crashlytics), which can't run here without a Firebase
 * project: it keeps the reports in memory and writes them to the log. Only the members that the
 * app calls are here.
 */
public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    /** What has been reported, oldest first. */
    public final List<Throwable> reports = new CopyOnWriteArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        reports.add(throwable);
        Log.w("FirebaseCrashlytics", "non-fatal report", throwable);
    }

    /** Reports are kept only in memory, so there is nothing left over from an earlier run. */
    public void sendUnsentReports() {
    }
}
