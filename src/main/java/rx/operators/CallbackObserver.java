/*
 * Adapts value, error and completion callbacks into an observer that is also its own disposable
 * handle. The AtomicReference holds the upstream handle, and the DISPOSED marker in it doubles as
 * the terminated flag, so at most one terminal callback runs. Non-fatal exceptions thrown by
 * callbacks go to ErrorHooks, except in onNext, where they become an onError.
 */
package rx.operators;

import io.reactivex.rxjava3.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

import errors.ErrorUtils;
import reactive.ErrorHooks;
import reactive.EventObserver;
import reactive.FunctionDefaults;
import reactive.HandleHelper;
import reactive.RunnableAction;
import reactive.SubscriptionHandle;
import reactive.ValueConsumer;

public final class CallbackObserver<T> extends AtomicReference<SubscriptionHandle>
        implements EventObserver<T>, SubscriptionHandle {

    public final ValueConsumer<? super T> onNextConsumer;
    public final ValueConsumer<? super Throwable> onErrorConsumer;
    public final RunnableAction onCompleteAction;
    public final FunctionDefaults.NoOp fusionHolder;

    public CallbackObserver(ValueConsumer onNext, ValueConsumer onError, RunnableAction onComplete) {
        this.onNextConsumer = onNext;
        this.onErrorConsumer = onError;
        this.onCompleteAction = onComplete;
        this.fusionHolder = FunctionDefaults.NO_OP;
    }

    @Override
    public final void onComplete() {
        if (this.isDisposed()) {
            return;
        }
        // Marking the observer terminated before the action runs means a re-entrant onError or
        // onComplete cannot run a second callback.
        this.lazySet(HandleHelper.DISPOSED);
        try {
            this.onCompleteAction.run();
            return;
        } catch (Throwable e) {
            ErrorUtils.throwIfFatal(e);
            ErrorHooks.report(e);
            return;
        }
    }

    @Override
    public final void dispose() {
        HandleHelper.dispose(this);
    }

    @Override
    public final void onNext(T t) {
        if (this.isDisposed()) {
            return;
        }
        try {
            this.onNextConsumer.accept(t);
            return;
        } catch (Throwable e) {
            ErrorUtils.throwIfFatal(e);
            // Disposes only the upstream handle, not this reference, so the state is not yet
            // DISPOSED and the onError call below still runs the error callback.
            this.get().dispose();
            onError(e);
            return;
        }
    }

    public final boolean isDisposed() {
        return this.get() == HandleHelper.DISPOSED;
    }

    @Override
    public final void onSubscribe(SubscriptionHandle d) {
        if (HandleHelper.setOnce(this, d)) {
            try {
                this.fusionHolder.getClass();
                return;
            } catch (Throwable e) {
                ErrorUtils.throwIfFatal(e);
                d.dispose();
                onError(e);
                return;
            }
        }
    }

    @Override
    public final void onError(Throwable t) {
        // A second terminal event, or one arriving after dispose, is reported to ErrorHooks
        // instead of reaching the callback.
        if (this.isDisposed()) {
            ErrorHooks.report(t);
            return;
        }
        this.lazySet(HandleHelper.DISPOSED);
        try {
            this.onErrorConsumer.accept(t);
            return;
        } catch (Throwable e) {
            ErrorUtils.throwIfFatal(e);
            // If the error callback throws, the original error and the new one are reported
            // together.
            ErrorHooks.report(new CompositeException(t, e));
            return;
        }
    }
}
