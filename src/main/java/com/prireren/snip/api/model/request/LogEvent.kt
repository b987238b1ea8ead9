package com.prireren.snip.api.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * message, event and level fall back to their defaults when absent. timestamp and data must always
 * be present.
 */
@JsonClass(generateAdapter = true)
data class LogEvent(val timestamp: Long, val message: String = "",
                    val event: Events = Events.WEBAPP_ERROR, val level: String = "",
                    val data: Data) {

    @JsonClass(generateAdapter = true)
    data class Data(
            @Json(name = "source_object") val sourceObject: String)

    // @Json is a Moshi attribute that will name it to lowercase when converting to Json
    //   otherwise, it would be `WEBAPP_ERROR`
    enum class Events { @Json(name = "webapp_error") WEBAPP_ERROR }
}
