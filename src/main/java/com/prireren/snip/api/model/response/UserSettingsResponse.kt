/*
 * Models a user settings response holding one boolean flag, read from the improve_prireren JSON
 * key.
 */
package com.prireren.snip.api.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSettingsResponse(
    @Json(name = "improve_prireren")
    val improvePrireren: Boolean,
)
