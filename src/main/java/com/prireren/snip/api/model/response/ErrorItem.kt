/*
 * Holds one error's id plus an optional message that defaults to null.
 */
package com.prireren.snip.api.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorItem(val id: String, val message: String? = null) {
}
