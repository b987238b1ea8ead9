package app.scanner;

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
                CameraFragment this$0 = (CameraFragment) this.target;
                Boolean isGranted = (Boolean) result;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(isGranted, "result");
                // A denial leaves the camera view as it was. A grant shows it, and starts the
                // camera only if the fragment is added.
                if (isGranted.booleanValue()) {
                    this$0.getBinding().cameraView.setVisibility(0);
                    if (this$0.isAdded()) {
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
                    NotificationHelper notificationHelper = this$02.getNotificationHelper();
                    File file = this$02.pendingFile;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(file);
                    notificationHelper.showFileSavedNotification(file);
                }
            }
        }
    }
}
