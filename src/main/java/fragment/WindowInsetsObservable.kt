/*
 * Emits a view's Q_2 insets to an observer by registering an InsetsListener on the view when d
 * runs, and c unregisters it.
 */
package fragment

import I.Q_2
import I.n_2
import I.y_2

import preconditions.checkMainThread

import Z2.h_2

import android.view.View

class WindowInsetsObservable(val view: View) : Z2.f_2<Q_2>() {

    override fun d(observer: h_2<in Q_2>) {
        // When checkMainThread rejects the observer, no listener is created.
        if (!checkMainThread(observer)) return

        val listener: InsetsListener = InsetsListener(view, consumeInsets, observer)
        observer.d(listener)

        y_2.h_2.u(view, listener)
    }

    class InsetsListener(
        val v: View,

        val consumeInsets: Boolean,

        val observer: h_2<in Q_2>
    ) : X2.a_2(), n_2 {

        override fun b(v: View, insets: Q_2): Q_2 {
            // Insets are forwarded only while b.get() is false; with consumeInsets false, the view
            // keeps the original insets.
            if (!b.get()) {
                observer.f(insets)
            }
            return when {
                consumeInsets -> Q_2.b
                else -> insets
            }
        }

        override fun c() {
            try {
                // Registers null for v in place of this listener and ignores any exception.
                y_2.h_2.u(v, null)
            } catch (ignore: Exception) { }
        }
    }

    val consumeInsets: Boolean = false
}
