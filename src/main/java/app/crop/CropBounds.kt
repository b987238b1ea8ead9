/*
 * Mutable pixel rectangle given as left, top, width and height.
 */
package app.crop

class CropBounds {
    @JvmField var left = 0

    @JvmField var top = 0

    @JvmField var width = 0

    @JvmField var height = 0
}
