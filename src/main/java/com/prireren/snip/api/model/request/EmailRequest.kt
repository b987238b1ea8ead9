/*
 * Request body carrying a single email string, sent under its property name.
 */
package com.prireren.snip.api.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailRequest(
    val email: String
)
