/*
 * Event payload with a name, app id, platform, version and optional user-email metadata; platform
 * defaults to Android and metadata to null.
 */
package com.prireren.snip.api.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventRequest(
    val name: String,
    @Json(name = "app_id") val appId: String,
    val platform: String = "Android",
    val version: String,
    val metadata: Metadata? = null
) {

    @JsonClass(generateAdapter = true)
    data class Metadata(
        @Json(name = "user_email") val userEmail: String
    )
}
