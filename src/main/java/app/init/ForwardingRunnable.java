/*
 * Wraps a Runnable and forwards both run() and toString() to it, so the wrapper acts and prints
 * like the wrapped task.
 */
package app.init;

public final class ForwardingRunnable implements Runnable {
    public final Runnable delegate;

    public ForwardingRunnable(Runnable runnable) {
        this.delegate = runnable;
    }

    @Override
    public final void run() {
        this.delegate.run();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
