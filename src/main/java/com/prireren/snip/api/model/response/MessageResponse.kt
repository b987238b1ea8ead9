/*
 * Reply carrying one message string, which has a default when absent.
 */
package com.prireren.snip.api.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageResponse(
    val message: String = ""
)
