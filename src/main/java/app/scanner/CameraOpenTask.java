package app.scanner;

import com.otaliastudios.cameraview.CameraView;

import java.util.concurrent.Callable;

/**
 * Opens the given camera when invoked and always returns w8.l_2.a.
 */
public final class CameraOpenTask implements Callable {
    public final CameraView camera;

    public CameraOpenTask(CameraView camera) {
        this.camera = camera;
    }

    @Override
    public final Object call() {
        this.camera.open();
        return w8.l_2.a;
    }
}
