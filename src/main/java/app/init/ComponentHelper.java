/*
 * Serves as a component factory whose a() returns, by type, either a shared scheduled executor or
 * a sessions component built from the given container, and as a callback whose c() runs the
 * provided object's a() and then writes a debug log line.
 */
package app.init;

import android.util.Log;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

public final class ComponentHelper implements i4.e_2, g5.a_2.a_3 {
    // Selects which component a() creates: 0 is the scheduler, anything else the sessions component
    public final int type;

    public ComponentHelper(int type) {
        this.type = type;
    }

    @Override
    public Object a(i4.v_2 container) {
        switch (type) {
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            default:
                return FirebaseSessionsRegistrar.b(container);
        }
    }

    @Override
    public void c(g5.b_2 provider) {
        ((o5.a_2) provider.get()).a();
        // Level 3 is Log.DEBUG, so the message is written only when debug output is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
        }
    }

    /**
     * The source is ignored and type is fixed at 1, so a() always takes the default branch and
     * builds the sessions component.
     */
    public ComponentHelper(l4.d_2 source) {
        type = 1;
    }
}
