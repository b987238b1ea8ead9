package com.prireren.snip.api.model.request

import r7.j_2
import r7.m_2

/**
 * When absent from the JSON, platform becomes Android and metadata becomes null.
 */
@m_2(generateAdapter = true)
data class EventRequest(
    val name: String,
    @j_2(name = "app_id") val appId: String,
    val platform: String = "Android",
    val version: String,
    val metadata: Metadata? = null
) {

    @m_2(generateAdapter = true)
    data class Metadata(
        @j_2(name = "user_email") val userEmail: String
    )
}
