/*
 * Converts LogRequest to and from a JSON object whose only required key, logs, holds an array of
 * LogEvent objects. Each element goes through whatever adapter Moshi resolves for LogEvent, so
 * element defaults and required fields are enforced there.
 */
package com.prireren.snip.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LogRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LogRequest>() {

    private val options = JsonReader.Options.of("logs")

    /**
     * The parameterized type is needed because List::class.java alone would lose the LogEvent
     * element type.
     */
    private val listAdapter = moshi.adapter<List<LogEvent>>(Types.newParameterizedType(List::class.java, LogEvent::class.java), emptySet(), "logs")

    override fun fromJson(reader: JsonReader): LogRequest {
        var logs: List<LogEvent>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> logs = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logs", "logs", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An empty array passes this check; only an absent logs key fails it.
        if (logs == null) throw Util.missingProperty("logs", "logs", reader)

        return LogRequest(logs = logs)
    }

    override fun toJson(writer: JsonWriter, value: LogRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("logs")
        listAdapter.toJson(writer, value.logs)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LogRequest)"
}
