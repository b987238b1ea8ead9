package app.mainthread;

import V2.f_2;

import android.os.Looper;

public final class MainThreadDispatcher extends f_2 {

    public final j.c_2 holder;

    public MainThreadDispatcher() {
        super(0);
        holder = new j.c_2();
    }

    public static final j.a_2 executor = new j.a_2(1);

    /**
     * Volatile so the unsynchronized first read sees a fully constructed instance.
     */
    public static volatile MainThreadDispatcher instance;

    public static MainThreadDispatcher getInstance() {
        if (instance != null)
            return instance;

        synchronized (MainThreadDispatcher.class) {
            if (instance == null) {
                instance = new MainThreadDispatcher();
            }
            return instance;
        }
    }

    public void post(Runnable task) {
        // The main-thread handler is created lazily with double-checked locking.
        final j.c_2 defaultExecutor = holder;
        if (defaultExecutor.d == null) {
            synchronized (defaultExecutor.b) {
                if (defaultExecutor.d == null) {
                    defaultExecutor.d = j.c_2.y(Looper.getMainLooper());
                }
            }
        }
        // Every call goes through the same lazily created object built from the main looper.
        defaultExecutor.d.post(task);
    }
}
