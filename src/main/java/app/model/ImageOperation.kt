/*
 * Two fixed values with no data; their ordinals follow the declaration order.
 */
package app.model

/** What the uploaded bitmap is: a drawn image or a crop of a photo. */
enum class ImageOperation {
    DRAWN_IMAGE,
    CROP_IMAGE
}
