/*
 * Runs work on the calling thread instead of a pool. Direct calls on the scheduler run the task at
 * once or after blocking for the delay. A worker orders its tasks by due time and then by arrival
 * in a priority queue. The first enqueue that finds no work in progress drains the queue, running
 * nested and concurrent submissions before it returns, and delayed worker tasks sleep until due,
 * blocking the draining thread.
 */
package app.scheduler;

import java.util.Objects;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A scheduler which queues the tasks on the current thread for sequential
 * run-to-completion.
 */
public final class TrampolineScheduler extends Z2.i_2 {

    public static final class SleepingRunnable implements Runnable {
        public final Runnable task;
        public final TrampolineWorker worker;
        public final long execTime;

        public SleepingRunnable(final Runnable task, final TrampolineWorker worker, final long execTime) {
            this.task = task;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            // Disposal is checked before and after the sleep, so disposing the worker mid-sleep
            // still skips the task. E.g. execTime 1500 ms with the clock at 1200 sleeps 300 ms; a
            // past execTime runs at once.
            if (!worker.disposed) {
                long time = Z2.i_2.b_2.b(TimeUnit.MILLISECONDS);

                if (execTime > time) {
                    try {
                        Thread.sleep(execTime - time);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        p3.a_2.a(e);
                        return;
                    }
                }

                if (!worker.disposed) {
                    task.run();
                }
            }
        }
    }

    public static final class TimedRunnable implements Comparable<TimedRunnable> {
        public final Runnable task;
        public final long execTime;
        public final int sequence;

        public volatile boolean disposed;

        public TimedRunnable(Runnable task, Long execTime, int sequence) {
            this.task = task;
            this.execTime = execTime;
            this.sequence = sequence;
        }

        @Override
        public int compareTo(TimedRunnable that) {
            // E.g. two tasks due at 1000 ms with sequences 3 and 4 run 3 first, while one due at
            // 900 ms runs before both.
            int r = Long.compare(this.execTime, that.execTime);
            if (r == 0) {
                // because the queue requires strict ordering
                return Integer.compare(this.sequence, that.sequence);
            }
            return r;
        }
    }

    public static final int DEFAULT_PRIORITY;

    static {
        DEFAULT_PRIORITY = 0;
        new TrampolineScheduler();
    }

    @Override
    public Z2.i_2.b_2 a() {
        return new TrampolineWorker();
    }

    @Override
    public a3.b_2 b(Runnable run) {
        Objects.requireNonNull(run, "run is null");
        run.run();
        return c3.b_2.INSTANCE;
    }

    @Override
    public a3.b_2 c(Runnable run, long delay, TimeUnit unit) {
        // Blocks the caller for the whole delay; an interrupt restores the flag, reports it and
        // skips the task, and a null run is detected only after the sleep.
        try {
            unit.sleep(delay);
            Objects.requireNonNull(run, "run is null");
            run.run();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            p3.a_2.a(e);
        }
        return c3.b_2.INSTANCE;
    }

    /**
     * Worker that schedules tasks on the current thread in a queue-drain
     * loop.
     */
    public static final class TrampolineWorker extends Z2.i_2.b_2 {
        /** Whether this worker has been disposed. */
        public volatile boolean disposed;

        /** The priority-ordered queue used by the trampoline logic. */
        public final PriorityBlockingQueue<TimedRunnable> queue = new PriorityBlockingQueue<>();

        /** Counts the outstanding work items. */
        public final AtomicInteger wip = new AtomicInteger();

        /**
         * This ordering is applied to equal-timed tasks so that they
         * preserve the offering order.
         */
        public final AtomicInteger counter = new AtomicInteger();

        @Override
        public a3.b_2 c(Runnable run, long delay, TimeUnit unit) {
            // Due time in milliseconds: a clock of 1000 plus a 2-second delay gives 3000, which
            // places this task behind earlier-due ones.
            long execTime = b(TimeUnit.MILLISECONDS) + unit.toMillis(delay);

            return enqueue(new SleepingRunnable(run, this, execTime), execTime);
        }

        @Override
        public void a() {
            disposed = true;
        }

        @Override
        public void d(Runnable run) {
            enqueue(run, b(TimeUnit.MILLISECONDS));
        }

        public a3.b_2 enqueue(Runnable run, long execTime) {
            if (disposed) {
                return c3.b_2.INSTANCE;
            }

            TimedRunnable timedRunnable = new TimedRunnable(run, execTime, counter.incrementAndGet());

            queue.add(timedRunnable);

            // A nonzero previous count means another call is already draining, possibly further up
            // this same stack, so this call only queues its task and returns a handle that can
            // remove it.
            if (wip.getAndIncrement() != 0) {
                return new a3.d_2(new QueueRemover(timedRunnable));
            }

            // Counts the increments this drainer still owes. E.g. while task A runs, a nested
            // enqueue of B raises wip from 1 to 2; B is polled and run, the next empty poll lowers
            // wip to 1 and loops, and the following empty poll lowers it to 0 and ends the drain.
            int missed = 1;
            for (;;) {
                // Disposal discards every pending task and ends the drain.
                if (disposed) {
                    queue.clear();
                    return c3.b_2.INSTANCE;
                }

                TimedRunnable tr = queue.poll();
                if (tr == null) {
                    missed = wip.addAndGet(-missed);
                    if (missed == 0) {
                        return c3.b_2.INSTANCE;
                    }
                    continue;
                }

                if (!tr.disposed) {
                    tr.task.run();
                }
            }
        }

        public final class QueueRemover implements Runnable {
            public final TimedRunnable timedRunnable;

            public QueueRemover(TimedRunnable timedRunnable) {
                this.timedRunnable = timedRunnable;
            }

            @Override
            public void run() {
                // Setting disposed as well as removing covers a task that the drain loop has
                // already polled but not yet run.
                timedRunnable.disposed = true;
                queue.remove(timedRunnable);
            }
        }
    }
}
