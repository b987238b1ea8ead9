package app.ui.binding

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding, made by [bind] from the fragment's current view and made again when
 * the view is recreated. Read it only while the view exists.
 */
class FragmentViewBindingDelegate<T>(
    private val bind: (Fragment) -> T
) : ReadOnlyProperty<Fragment, T> {
    private var view: View? = null
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val current = thisRef.requireView()
        if (current !== view) {
            binding = bind(thisRef)
            view = current
        }
        @Suppress("UNCHECKED_CAST")
        return binding as T
    }
}
