/*
 * Reply carrying one required success flag, which has no default.
 */
package com.prireren.snip.api.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MfaResponse (
    val success: Boolean
)
