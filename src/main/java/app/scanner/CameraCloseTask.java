package app.scanner;

import com.otaliastudios.cameraview.CameraView;

import java.util.concurrent.Callable;

/**
 * Closes the given camera when invoked and always returns kotlin.Unit.INSTANCE.
 */
public final class CameraCloseTask implements Callable {
    public final CameraView camera;

    public CameraCloseTask(CameraView camera) {
        this.camera = camera;
    }

    @Override
    public final Object call() {
        this.camera.close();
        return kotlin.Unit.INSTANCE;
    }
}
