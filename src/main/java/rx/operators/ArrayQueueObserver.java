/*
 * Holds at most one value for a consumer that drains it by polling, with the inherited
 * AtomicInteger serving as the state word.
 */
package rx.operators;

import reactive.EventObserver;

/**
 * Single-value fusable queue. State: 4 = disposed, 8 = fused, 16 = value ready, 32 = consumed.
 */
public final class ArrayQueueObserver<T> extends BaseFuseableQueue<T> {

    public T value;
    public final EventObserver<? super T> downstream;

    public ArrayQueueObserver(EventObserver<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void dispose() {
        this.set(4);
        this.value = null;
    }

    @Override
    public final void clear() {
        this.lazySet(32);
        this.value = null;
    }

    public final boolean isComplete() {
        return this.get() == 4;
    }

    @Override
    public final int requestFusion() {
        // Grants fusion mode 2 and moves the state to fused (8), which reads as empty until the
        // state becomes 16.
        this.lazySet(8);
        return 2;
    }

    @Override
    public final boolean isEmpty() {
        // Any state except 16 counts as empty, including fused and disposed.
        return this.get() != 16;
    }

    @Override
    public final T poll() {
        // A value is handed out at most once: taking it moves the state to 32, so a second poll
        // returns null.
        if (this.get() == 16) {
            T it = this.value;
            this.value = null;
            this.lazySet(32);
            return it;
        }
        return null;
    }
}
