/*
 * Converts LogEvent.Data to and from a JSON object with a single required string key,
 * source_object, which maps to the sourceObject property. Unknown keys are skipped on read, and
 * writing always emits that one key.
 */
package com.prireren.snip.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LogEvent_DataJsonAdapter(moshi: Moshi) : JsonAdapter<LogEvent.Data>() {

    private val options = JsonReader.Options.of("source_object")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "sourceObject")

    override fun fromJson(reader: JsonReader): LogEvent.Data {
        var sourceObject: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error messages name both the Kotlin property and the JSON key so either can be
                // traced, and a JSON null fails immediately.
                0 -> sourceObject = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceObject", "source_object", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Checked after the object closes, so an empty object {} throws here as a missing property
        // rather than as a null.
        if (sourceObject == null) throw Util.missingProperty("sourceObject", "source_object", reader)

        return LogEvent.Data(sourceObject = sourceObject)
    }

    override fun toJson(writer: JsonWriter, value: LogEvent.Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("source_object")
        stringAdapter.toJson(writer, value.sourceObject)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LogEvent.Data)"
}
