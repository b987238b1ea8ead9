/*
 * Single-result observer that passes either the success value or the error to a consumer, keeping
 * its upstream handle in the inherited AtomicReference. Each terminal signal first stores DISPOSED
 * and then runs its consumer; a non-fatal exception from a consumer goes to ErrorHooks instead of
 * propagating.
 */
package rx.operators;

import io.reactivex.rxjava3.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

import errors.ErrorUtils;
import reactive.ErrorHooks;
import reactive.HandleHelper;
import reactive.SingleResultObserver;
import reactive.SubscriptionHandle;
import reactive.ValueConsumer;

public final class ConsumerObserver<T> extends AtomicReference<SubscriptionHandle>
        implements SingleResultObserver<T>, SubscriptionHandle {

    public final ValueConsumer<? super T> onNextConsumer;
    public final ValueConsumer<? super Throwable> onErrorConsumer;

    public ConsumerObserver(ValueConsumer<? super T> onNext, ValueConsumer<? super Throwable> onError) {
        this.onNextConsumer = onNext;
        this.onErrorConsumer = onError;
    }

    @Override
    public final void dispose() {
        HandleHelper.dispose(this);
    }

    @Override
    public final void onSubscribe(SubscriptionHandle d) {
        HandleHelper.setOnce(this, d);
    }

    @Override
    public final void onSuccess(T t) {
        // There is no disposed check here, unlike in CallbackObserver; the consumer runs whenever
        // a success arrives.
        this.lazySet(HandleHelper.DISPOSED);
        try {
            this.onNextConsumer.accept(t);
            return;
        } catch (Throwable e) {
            ErrorUtils.throwIfFatal(e);
            // A throwing success consumer is only reported; the error consumer is not called.
            ErrorHooks.report(e);
            return;
        }
    }

    @Override
    public final void onError(Throwable t) {
        this.lazySet(HandleHelper.DISPOSED);
        try {
            this.onErrorConsumer.accept(t);
            return;
        } catch (Throwable e) {
            ErrorUtils.throwIfFatal(e);
            // A throwing error consumer is reported together with the original error as one
            // CompositeException.
            ErrorHooks.report(new CompositeException(t, e));
            return;
        }
    }
}
