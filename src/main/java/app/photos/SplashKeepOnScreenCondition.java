/*
 * A splash-screen condition that the platform checks whenever the splash is about to be drawn; the
 * splash stays while it returns true.
 */
package app.photos;

import androidx.core.splashscreen.SplashScreen;

import com.prireren.snip.ui.SplashActivity;

/**
 * Keeps the splash screen up until the activity knows where to go.
 */
public final class SplashKeepOnScreenCondition implements SplashScreen.KeepOnScreenCondition {
    /**
     * Typed as Object but cast to SplashActivity at every check, so any other target throws
     * ClassCastException.
     */
    public final Object target;

    public SplashKeepOnScreenCondition(Object target) {
        this.target = target;
    }

    @Override
    public boolean shouldKeepOnScreen() {
        // True while no pending route has been stored on the activity.
        return ((SplashActivity) this.target).pendingRoute == null;
    }
}
