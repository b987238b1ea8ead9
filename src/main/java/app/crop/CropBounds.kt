package app.crop

class CropBounds {
    /**
     * Crop rectangle in bitmap pixels. cropBitmap clamps these fields in place.
     */
    var left = 0

    var top = 0

    var width = 0

    var height = 0
}
