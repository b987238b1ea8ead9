/*
 * Mirrors the camera's torch availability onto the torch button's enabled state.
 */
package app.camera.scanner

import com.prireren.snip.databinding.FragmentCameraBinding

class FlashButtonEnabler(private val binding: FragmentCameraBinding) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        binding.imgFlash.isEnabled = enabled
    }
}
