/*
 * Disposes an RxJava subscription when a lifecycle owner reaches its destroyed state. It does this
 * by registering a one-shot observer that acts only on destroy.
 */
package app.ui.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable

fun Disposable.disposeOnDestroy(owner: LifecycleOwner) {
    val disposable = this

    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {}

        override fun onStart(owner: LifecycleOwner) {}

        override fun onResume(owner: LifecycleOwner) {}

        override fun onPause(owner: LifecycleOwner) {}

        override fun onStop(owner: LifecycleOwner) {}

        // The parameter is named source so that owner below refers to the function argument. After
        // disposing, the observer removes itself, so it runs at most once.
        override fun onDestroy(source: LifecycleOwner) {
            disposable.dispose()
            owner.lifecycle.removeObserver(this)
        }
    })
}

object LifecycleDisposer {
    @JvmStatic
    fun disposeOnDestroy(disposable: Disposable, owner: LifecycleOwner) = disposable.disposeOnDestroy(owner)
}
