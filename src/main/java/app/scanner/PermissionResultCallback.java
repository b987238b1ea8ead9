package app.scanner;

import android.view.View;

import java.io.File;

import app.action.MainSnipWebFragment;
import app.action.NotificationHelper;

/**
 * Handles permission results, with type choosing between the camera and web fragments.
 */
public final class PermissionResultCallback implements androidx.activity.result.ActivityResultCallback<Boolean> {
    public final int type;
    public final Object target;

    public PermissionResultCallback(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void onActivityResult(Boolean result) {
        switch (this.type) {
            case 0 -> {
                CameraFragment fragment = (CameraFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "result");
                // A denial leaves the camera view as it was. A grant shows it, and starts the
                // camera only if the fragment is added.
                if (result.booleanValue()) {
                    fragment.getBinding().cameraView.setVisibility(View.VISIBLE);
                    if (fragment.isAdded()) {
                        fragment.startCameraIfPermitted();
                    }
                }
            }
            default -> {
                MainSnipWebFragment fragment = (MainSnipWebFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "result");
                // The saved-file notification needs both a grant and a pending file; otherwise
                // nothing happens.
                if (result.booleanValue() && fragment.pendingFile != null) {
                    NotificationHelper notificationHelper = fragment.getNotificationHelper();
                    File file = fragment.pendingFile;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(file);
                    notificationHelper.showFileSavedNotification(file);
                }
            }
        }
    }
}
