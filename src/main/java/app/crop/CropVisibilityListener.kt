/*
 * Callback pair that lets a crop view hide and show its controls.
 */
package app.crop

/**
 * Told when a crop corner drag starts (hide the controls around the frame) and ends (show them).
 */
interface CropVisibilityListener {
    fun onShow()

    fun onHide()
}
