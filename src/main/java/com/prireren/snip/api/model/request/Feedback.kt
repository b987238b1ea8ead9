/*
 * Request body carrying feedback text with its platform and version.
 */
package com.prireren.snip.api.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Feedback(val text: String, val platform: String, val version: String)
