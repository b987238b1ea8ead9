package app.scanner;

import com.otaliastudios.cameraview.CameraView;

import java.util.concurrent.Callable;

/**
 * Opens the given camera when invoked and always returns kotlin.Unit.INSTANCE.
 */
public final class CameraOpenTask implements Callable {
    public final CameraView camera;

    public CameraOpenTask(CameraView camera) {
        this.camera = camera;
    }

    @Override
    public final Object call() {
        this.camera.open();
        return kotlin.Unit.INSTANCE;
    }
}
