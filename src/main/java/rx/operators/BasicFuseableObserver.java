/*
 * Skeleton for an observer placed between an upstream source and a downstream observer, which
 * hands itself downstream as both subscription handle and fusion queue. Terminal events pass
 * through at most once, guarded by done, and queue calls are forwarded to the upstream when it is
 * fusable.
 */
package rx.operators;

import reactive.ErrorHooks;
import reactive.EventObserver;
import reactive.FusionQueue;
import reactive.HandleHelper;
import reactive.SubscriptionHandle;

public abstract class BasicFuseableObserver<T, R> implements EventObserver<T>, FusionQueue<R> {

    public SubscriptionHandle upstreamDisposable;
    public FusionQueue<T> queue;
    /**
     * Set by the first terminal event; later completions are dropped and later errors go to
     * ErrorHooks.
     */
    public boolean done;
    public final EventObserver<? super R> downstream;

    public BasicFuseableObserver(EventObserver<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onComplete() {
        if (this.done) {
            return;
        }
        this.done = true;
        this.downstream.onComplete();
    }

    @Override
    public final void dispose() {
        this.upstreamDisposable.dispose();
    }

    @Override
    public final void clear() {
        this.queue.clear();
    }

    @Override
    public final void onSubscribe(SubscriptionHandle upstream) {
        // The handle is stored and the downstream subscribed only when validate accepts the new
        // upstream.
        if (HandleHelper.validate(this.upstreamDisposable, upstream)) {
            this.upstreamDisposable = upstream;
            // Keep a fusable upstream so queue calls can be forwarded to it.
            if (upstream instanceof FusionQueue) {
                this.queue = (FusionQueue) upstream;
            }
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public int requestFusion() {
        // Reports no fusion (0) by default; this is the one non-final member, so subclasses can
        // override it.
        return 0;
    }

    @Override
    public final boolean isEmpty() {
        return this.queue.isEmpty();
    }

    @Override
    public final boolean offer(R t) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final void onError(Throwable t) {
        if (this.done) {
            ErrorHooks.report(t);
            return;
        }
        this.done = true;
        this.downstream.onError(t);
    }
}
