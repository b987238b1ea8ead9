/*
 * Receives window insets as an RxJava consumer and pads the fragment container at the top and
 * bottom by the requested inset types.
 */
package app.ui.util

import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentContainerView
import io.reactivex.rxjava3.functions.Consumer

class FragmentInsetsListener(
    private val container: FragmentContainerView
) : Consumer<WindowInsetsCompat> {

    override fun accept(insets: WindowInsetsCompat) {
        val systemInsets = insets.getInsets(647)

        // The left and right padding are set to zero, replacing any padding the container had.
        container.setPadding(0, systemInsets.top, 0, systemInsets.bottom)
    }
}
