/*
 * Request body wrapping a list of log events under one key.
 */
package com.prireren.snip.api.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogRequest(val logs: List<LogEvent>)
