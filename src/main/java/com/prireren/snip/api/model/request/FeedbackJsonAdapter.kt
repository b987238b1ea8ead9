/*
 * Converts Feedback to and from a JSON object whose keys are text, platform and version, all
 * required non-null strings. Reading collects each key into a nullable local, skips unknown keys,
 * and checks that all three were seen only after the closing brace. Writing always emits the three
 * keys in a fixed order.
 */
package com.prireren.snip.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedbackJsonAdapter(moshi: Moshi) : JsonAdapter<Feedback>() {

    /**
     * Indices returned by selectName follow this order: 0 text, 1 platform, 2 version, and -1 for
     * any other key.
     */
    private val options = JsonReader.Options.of("text", "platform", "version")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): Feedback {
        var text: String? = null
        var platform: String? = null
        var version: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once, and a key seen twice keeps its last value.
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform", reader)
                2 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absence is checked only after the whole object is consumed, so the first missing key in
        // this order is the one reported.
        if (text == null) throw Util.missingProperty("text", "text", reader)
        if (platform == null) throw Util.missingProperty("platform", "platform", reader)
        if (version == null) throw Util.missingProperty("version", "version", reader)

        return Feedback(text = text, platform = platform, version = version)
    }

    override fun toJson(writer: JsonWriter, value: Feedback?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Feedback)"
}
