package com.prireren.snip.api.model.response

import r7.JsonClass

/**
 * Server error response
 */
@JsonClass(generateAdapter = true)
data class ErrorResponse(val errors: List<ErrorItem>) {
}
