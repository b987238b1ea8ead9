/*
 * Turns a torch-button click into a torch toggle on the fragment.
 */
package app.camera.scanner

import android.view.View
import io.reactivex.rxjava3.functions.Consumer

class FlashClickListener(private val fragment: CameraFragment) : Consumer<View> {
    override fun accept(view: View) = fragment.toggleFlash()
}
