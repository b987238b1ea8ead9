package app.rx2;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.MissingBackpressureException;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.exceptions.QueueOverflowException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;

import l3.d_2;

public final class RxPlugins {
    public static void reportError(final Throwable throwable) {
        /*-
         * This method proceeds as follows:
         *
         * 1. If the `throwable` parameter is `null`, a new exception with a descriptive message is used.
         * 2. If the `throwable` parameter is one of the known exception types
         *    ([OnErrorNotImplementedException], [MissingBackpressureException], [QueueOverflowException],
         *    [IllegalStateException], [NullPointerException], [IllegalArgumentException], or [CompositeException]),
         *    the provided `throwable` is used.
         * 3. Any other type of `throwable` is wrapped in an [UndeliverableException] with a
         *    descriptive message.
         *
         * The resulting exception is printed and handed to the current thread's uncaught exception handler.
         */
        Throwable rxThrowable;

        // A null throwable is replaced, so the handler below never receives null.
        if (throwable == null) {
            rxThrowable = d_2.a("onError called with a null Throwable.");
        }
        else if (!(throwable instanceof OnErrorNotImplementedException)
            && !(throwable instanceof MissingBackpressureException)
            && !(throwable instanceof QueueOverflowException)
            && !(throwable instanceof IllegalStateException)
            && !(throwable instanceof NullPointerException)
            && !(throwable instanceof IllegalArgumentException)
            && !(throwable instanceof CompositeException)) {

            String pluginMessage = "The exception could not be delivered"
                + " to the consumer because it has already canceled/disposed"
                + " the flow or the exception has nowhere to go to begin with."
                + " Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling"
                + " | " + throwable;

            // Wrapping keeps the original throwable reachable as the cause.
            rxThrowable = new UndeliverableException(pluginMessage, throwable);
        }
        else {
            rxThrowable = throwable;
        }

        // Printed before dispatch, so the trace reaches stderr even if the handler never returns.
        rxThrowable.printStackTrace();
        Thread thread = Thread.currentThread();
        // Thread.getUncaughtExceptionHandler falls back to the thread's ThreadGroup when no
        // handler is set.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, rxThrowable);
    }
}
