/*
 * Wraps one camera lifecycle command as a Callable: action 0 closes the given CameraView, 1 opens
 * it and any other value destroys it, and call returns kotlin.Unit so Kotlin callers get a unit
 * result.
 */
package app.camera.scanner;

import com.otaliastudios.cameraview.CameraView;

import java.util.concurrent.Callable;

public final class CameraTask implements Callable {
    public final int action;
    
    public final CameraView cameraView;

    public CameraTask(final CameraView cameraView, final int action) {
        this.action = action;
        this.cameraView = cameraView;
    }
    
    @Override
    public Object call() {
        final CameraView cv = cameraView;

        switch (action) {
            case 0:
                cv.close();
                break;
            case 1:
                cv.open();
                break;
            default:
                cv.destroy();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
