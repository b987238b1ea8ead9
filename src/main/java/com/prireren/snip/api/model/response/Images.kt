package com.prireren.snip.api.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Collection of image information
 */
@JsonClass(generateAdapter = true)
data class Images(
    @Json(name = "original")
    val original: Image = Image(),
    @Json(name = "rendered")
    val rendered: Image = Image()
)
