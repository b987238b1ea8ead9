/*
 * Scheduler backed by a ScheduledThreadPoolExecutor with one thread, so every task it accepts,
 * whether given directly or through any worker, runs on that thread. Direct scheduling via c hands
 * the future to the task through a compare-and-set loop. Workers track their tasks in a container,
 * so disposing a worker reaches all of them. A rejected submission is passed to p3.a_2.a instead
 * of being thrown.
 */
package app.scheduler;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Reuses one live thread to serve an endless sequence of tasks sequentially in FIFO order.
 */
public final class SingleScheduler extends Z2.i_2 {
    // System property holding the thread priority; defaults to 5 and is clamped to [1, 10].
    private static final String THREAD_PRIORITY_PROPERTY_NAME = "rx3.single-priority";

    public static final i3.e_2 threadFactory;

    public final AtomicReference<ScheduledExecutorService> executor = new AtomicReference<>();

    static {
        final ScheduledExecutorService executor = Executors.newScheduledThreadPool(0);
        executor.shutdown();

        int priority = Math.max(1, Math.min(10,
                Integer.getInteger(THREAD_PRIORITY_PROPERTY_NAME, 5)));

        threadFactory = new i3.e_2("RxSingleScheduler", priority, true);
    }

    public SingleScheduler() {
        // One core thread makes the executor run tasks one at a time; the remove-on-cancel setting
        // is taken from i3.h_2.a.
        ScheduledThreadPoolExecutor exec = new ScheduledThreadPoolExecutor(1, threadFactory);
        exec.setRemoveOnCancelPolicy(i3.h_2.a);
        executor.lazySet(exec);
    }

    @Override
    public Z2.i_2.b_2 a() {
        // Each worker shares this scheduler's single executor, so tasks from different workers
        // still run one after another.
        return new SingleWorker(executor.get());
    }

    @Override
    public a3.b_2 c(Runnable action, long delay, TimeUnit unit) {
        Objects.requireNonNull(action, "run is null");
        i3.f_2 task = new i3.f_2(action);
        try {
            Future<?> f;
            // A delay of zero or less submits the task to run as soon as the thread is free; a
            // positive delay, e.g. 50 ms, schedules it for later.
            if (delay <= 0L) {
                f = executor.get().submit(task);
            } else {
                f = executor.get().schedule(task, delay, unit);
            }
            // Retries until the future is stored. If the task already holds either of two sentinel
            // values, the loop returns without storing; for the second one it first cancels the
            // future, interrupting per task.c unless the call comes from the thread running the
            // task.
            for (;;) {
                Future<?> current = (Future<?>)task.get();
                if (current == i3.f_2.e || current == i3.f_2.f) {
                    if (current == i3.f_2.f) {
                        if (task.d != Thread.currentThread()) {
                            f.cancel(task.c);
                        } else {
                            f.cancel(false);
                        }
                    }
                    return task;
                }
                if (task.compareAndSet(current, f)) {
                    return task;
                }
            }
        } catch (RejectedExecutionException ex) {
            p3.a_2.a(ex);
            return c3.b_2.INSTANCE;
        }

    }

    public static final class SingleWorker extends Z2.i_2.b_2 {
        public final ScheduledExecutorService executor;
        public final a3.a_2 tasks = new a3.a_2(0);

        public volatile boolean disposed;

        public SingleWorker(ScheduledExecutorService executor) {
            this.executor = executor;
        }

        @Override
        public void a() {
            if (!disposed) {
                disposed = true;
                tasks.a();
            }
        }

        @Override
        public a3.b_2 c(Runnable action, long delayTime, TimeUnit unit) {
            if (disposed) {
                return c3.b_2.INSTANCE;
            }
            Objects.requireNonNull(action, "run is null");

            i3.g_2 task = new i3.g_2(action, tasks);

            // Registered before submission, so disposing the worker while the task waits in the
            // executor still reaches it.
            tasks.c(task);

            try {
                Future<?> f;
                if (delayTime <= 0L) {
                    f = executor.submit((Callable<Object>) task);
                } else {
                    f = executor.schedule((Callable<Object>) task, delayTime, unit);
                }

                task.b(f);
                return task;
            } catch (RejectedExecutionException ex) {
                // A rejected submission disposes the whole worker, so later calls return
                // immediately.
                a();
                p3.a_2.a(ex);
                return c3.b_2.INSTANCE;
            }
        }
    }
}
