/*
 * Gives the app one shared MainThreadDispatcher that posts Runnables onto the Android main looper.
 * getInstance creates the instance on first use. post hands each task to a main-thread Handler
 * kept by an internal DefaultTaskExecutor, and that Handler is created on the first post.
 */
package app.mainthread;

import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

import android.os.Looper;

public final class MainThreadDispatcher extends TaskExecutor {

    public final DefaultTaskExecutor taskExecutor;

    public MainThreadDispatcher() {
        super(0);
        taskExecutor = new DefaultTaskExecutor();
    }

    public static final j.a_2 executor = new j.a_2(1);

    /**
     * Volatile so that the unsynchronised first check in getInstance never sees a partly built
     * instance.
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
        final DefaultTaskExecutor defaultExecutor = taskExecutor;
        if (defaultExecutor.mMainHandler == null) {
            synchronized (defaultExecutor.mLock) {
                if (defaultExecutor.mMainHandler == null) {
                    defaultExecutor.mMainHandler = DefaultTaskExecutor.createAsync(Looper.getMainLooper());
                }
            }
        }
        defaultExecutor.mMainHandler.post(task);
    }
}
