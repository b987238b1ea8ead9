package app.scanner;

import com.otaliastudios.cameraview.CameraView;

import java.util.concurrent.Callable;

/**
 * Closes the given camera when invoked and always returns w8.l_2.a.
 */
public final class CameraCloseTask implements Callable {
    public final CameraView camera;

    public CameraCloseTask(CameraView camera) {
        this.camera = camera;
    }

    @Override
    public final Object call() {
        this.camera.close();
        return w8.l_2.a;
    }
}
