package com.prireren.snip.api.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This flag has no default, so JSON without "improve_prireren" fails to parse.
 */
@JsonClass(generateAdapter = true)
data class UpdateUserSettingsRequest(
    @Json(name = "improve_prireren") val isImprovePrireren: Boolean
)
