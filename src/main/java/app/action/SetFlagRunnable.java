/*
 * When run, sets the target web view's loadingTimedOut flag to true, on whichever thread runs it.
 */
package app.action;

public final class SetFlagRunnable implements Runnable {
    public final CustomWebView target;

    public SetFlagRunnable(CustomWebView target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.loadingTimedOut = true;
    }
}
