/*
 * Base for queues that can be polled but never filled through offer; the AtomicInteger holds
 * subclass state.
 */
package rx.operators;

import java.util.concurrent.atomic.AtomicInteger;

import reactive.FusionQueue;

public abstract class BaseFuseableQueue<T> extends AtomicInteger implements FusionQueue<T> {
    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
