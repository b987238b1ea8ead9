/*
 * Receives activity results for a CameraFragment, branching on kind. Kind 0 takes a Uri and, when
 * it is not null, opens an ImageScannerFragment2 for it through a new fragment transaction. Any
 * other kind takes a permission Boolean and, when it is true, changes the camera view's visibility
 * and may start the camera.
 */
package app.camera.scanner;

import android.net.Uri;

public final class ResultHandler implements androidx.activity.result.b_2 {

    public final int kind;

    public final CameraFragment fragment;

    public ResultHandler(final CameraFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void e(Object o) {
        switch (kind) {
            case 0: {
                final Uri uri = (Uri) o;
                final O3.g_2<Object>[] p = CameraFragment.bindingDelegates;

                I3.j_2.f(fragment, "this$0");
                if (uri != null) {
                    ImageScannerFragment2.companion.getClass();

                    ImageScannerFragment2 newInstance = ImageScannerFragment2.Companion.newInstance(uri);
                    final androidx.fragment.app.w_2 fragmentManager = fragment.k();

                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);

                    transaction.c(null);
                    transaction.e(newInstance);
                    transaction.g(true);
                }
            }
            break;
            default: {
                final Boolean granted = (Boolean) o;
                final O3.g_2<Object>[] p = CameraFragment.bindingDelegates;

                I3.j_2.f(fragment, "this$0");
                I3.j_2.c(granted);

                if (granted) {
                    fragment.getBinding().cameraView.setVisibility(0);
                    // startCameraIfPermitted runs only while fragment.u() returns true, so a grant
                    // alone does not start the camera.
                    if (fragment.u()) {
                        fragment.startCameraIfPermitted();
                    }
                }
            }
        }
    }
}
