package app.photos;

import android.util.Log;

import com.prireren.snip.ui.SplashActivity;

/**
 * The same target is cast to SplashActivity in c and to k4.b_2 in register, so each method works
 * only with a target of its own type.
 */
public final class BreadcrumbHandlerAdapter implements j0.i_2 {
    public final Object target;

    public BreadcrumbHandlerAdapter(Object target) {
        this.target = target;
    }

    @Override // j0.i_2
    public boolean c() {
        // True while no pending route has been stored on the activity.
        return ((SplashActivity) this.target).pendingRoute == null;
    }

    public void register(j0.a_2 handler) {
        k4.b_2 proxy = (k4.b_2) this.target;
        // The handler list is changed only while holding the target's lock.
        synchronized (proxy) {
            if (p3.k_2.a(proxy.b)) {
                proxy.c.add(handler);
            }
            proxy.b.getClass();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
            }
        }
    }
}
