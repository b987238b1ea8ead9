/*
 * View helpers for an m_2 click source and for queuing a nullable action on the view's message
 * queue.
 */
package fragment

import android.view.View

import g3.m_2

object ViewExtensions {

    fun View.clicks(): m_2<Unit> {
        val observable = a2.a_2(this)
        val mapper = ViewMapper<Unit, View>(this)
        return m_2(observable, mapper)
    }

    fun View.postAction(delayMillis: Long, action: (() -> Unit)?) {
        // Zero delay uses post and any other value uses postDelayed; a null action posts a no-op.
        if (delayMillis == 0L) {
            post { action?.invoke() }
        } else {
            postDelayed({ action?.invoke() }, delayMillis)
        }
    }
}
