/*
 * Wraps a view's window-insets callback as an RxJava Observable that emits each WindowInsetsCompat
 * the view receives. Subscribing installs the subscription as the view's only insets listener, and
 * disposing clears that listener again.
 */
package app.ui.util

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.jakewharton.rxbinding4.internal.checkMainThread
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

class WindowInsetsFlow(
    private val view: View
) : Observable<WindowInsetsCompat>() {

    protected override fun subscribeActual(observer: Observer<in WindowInsetsCompat>) {
        // Subscribing off the main thread stops here, and the check reports the problem to the
        // observer.
        if (!checkMainThread(observer)) return

        InsetsSubscription(view, observer).also {
            // onSubscribe runs before the listener is installed, so the observer can dispose
            // before any insets arrive. A view holds one listener, so a later subscription
            // replaces this one.
            observer.onSubscribe(it)
            ViewCompat.setOnApplyWindowInsetsListener(view, it)
        }
    }

    class InsetsSubscription(
        private val view: View,
        private val emitter: Observer<in WindowInsetsCompat>
    ) : MainThreadDisposable(), OnApplyWindowInsetsListener {

        protected override fun onDispose() {
            try {
                @Suppress("DEPRECATION")
                ViewCompat.setOnApplyWindowInsetsListener(view, null)
            } catch (e: Exception) {

            }
        }

        /**
         * After disposal, insets are no longer forwarded. They are returned unchanged, so they are
         * not consumed and dispatch goes on normally.
         */
        override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            if (!isDisposed) emitter.onNext(insets)

            return insets
        }
    }
}
