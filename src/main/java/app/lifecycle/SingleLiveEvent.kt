/*
 * One pending flag serves all observers, so with two observers active, only the first to run
 * receives a new value.
 */
package app.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData whose each value reaches an observer once: a value seen once is not delivered again
 * when the observer comes back.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    override fun setValue(value: T?) {
        // Set before dispatch so that the wrapped observer sees it during super.setValue;
        // postValue also ends up here on the main thread.
        pending.set(true)
        super.setValue(value)
    }
}
