/*
 * Holds optional full-size and thumbnail variants, each defaulting to null.
 */
package com.prireren.snip.api.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Full-size and thumbnail versions of an image
 */
@JsonClass(generateAdapter = true)
data class Image(
    @Json(name = "fullsize")
    val fullSize: ImageInfo? = null,
    val thumbnail: ImageInfo? = null
) {
    /**
     * Every field is nullable and defaults to null. The fileSize field is read from and written to
     * the JSON key filesize.
     */
    @JsonClass(generateAdapter = true)
    data class ImageInfo(
        val url: String? = null,
        @Json(name = "filesize")
        val fileSize: Int? = null,
        val width: Int? = null,
        val height: Int? = null
    )
}
