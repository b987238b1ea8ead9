package app.scanner;

import android.util.Log;

import java.io.File;

import app.action.MainSnipWebFragment;
import app.action.NotificationHelper;

/**
 * c() installs a provider's value. b() handles permission results, with type choosing between the
 * camera and web fragments.
 */
public final class PermissionResultCallback implements d.b_2, g5.a_2.a_3 {
    public final int type;
    public final Object target;

    public PermissionResultCallback(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void c(g5.b_2 provider) {
        l4.c_2 c_2Var = (l4.c_2) this.target;
        c_2Var.getClass();
        // Level 3 is Log.DEBUG, so this message is written only when that tag allows debug output.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // Stores the provider's value, replacing any earlier one.
        c_2Var.b.set((l4.a_2) provider.get());
    }

    @Override
    public void b(Object result) {
        switch (this.type) {
            case 0 -> {
                CameraFragment this$0 = (CameraFragment) this.target;
                Boolean isGranted = (Boolean) result;
                q9.e_2<Object>[] kPropertyArr = CameraFragment.delegatedProperties;
                k9.h.f(isGranted, "result");
                // A denial leaves the camera view as it was. A grant shows it, and starts the
                // camera only if v() holds.
                if (isGranted.booleanValue()) {
                    this$0.binding().cameraView.setVisibility(0);
                    if (this$0.v()) {
                        this$0.startCameraIfPermitted();
                    }
                }
            }
            default -> {
                MainSnipWebFragment this$02 = (MainSnipWebFragment) this.target;
                Boolean isGranted2 = (Boolean) result;
                MainSnipWebFragment.Companion companion = MainSnipWebFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(isGranted2, "result");
                // The saved-file notification needs both a grant and a pending file; otherwise
                // nothing happens.
                if (isGranted2.booleanValue() && this$02.pendingFile != null) {
                    NotificationHelper notificationHelper = this$02.getFileSaver();
                    File file = this$02.pendingFile;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(file);
                    notificationHelper.showFileSavedNotification(file);
                }
            }
        }
    }
}
