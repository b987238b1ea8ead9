/*
 * A property delegate for view bindings. getValue returns the cached binding while it belongs to
 * the fragment's current view; otherwise it builds a new one and watches that view's lifecycle.
 */
package app.ui.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding: made by factory on first use once the view exists, and dropped when
 * the view is destroyed, so a new view gets a new binding.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val factory: (Fragment) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // A binding of an earlier view (the fragment came back from the back stack) is not reused.
        binding?.takeIf { it.root === thisRef.view }?.let { return it }
        // Throws when the fragment has no view yet.
        thisRef.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Clearing the binding when the view is destroyed lets the old views be collected
            // while the fragment itself lives on.
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
        // Each new binding adds its own observer, tied to the view lifecycle that is current at
        // that call.
        return factory(thisRef).also { binding = it }
    }
}
