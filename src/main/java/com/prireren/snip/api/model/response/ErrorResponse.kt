package com.prireren.snip.api.model.response

import com.squareup.moshi.JsonClass

/**
 * Server error response
 */
@JsonClass(generateAdapter = true)
data class ErrorResponse(val errors: List<ErrorItem>) {
}
