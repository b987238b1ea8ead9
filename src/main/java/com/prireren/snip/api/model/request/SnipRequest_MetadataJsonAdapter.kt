/*
 * Converts SnipRequest.Metadata to and from a JSON object with the keys count, platform,
 * app_version and input_type using Moshi. fromJson gathers values by their options index and
 * builds the object only after the closing brace, so every key is required. A missing key fails
 * through missingProperty, and an explicit null fails through unexpectedNull. toJson writes all
 * four keys back in the same order.
 */
package com.prireren.snip.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SnipRequest_MetadataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SnipRequest.Metadata>() {
    /**
     * The positions in this list are the indices that the when branches in fromJson switch on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "platform",
            "app_version", "input_type")

    private val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "count")

    /**
     * This one String adapter serves platform, app_version and input_type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "platform")

    override fun fromJson(reader: JsonReader): SnipRequest.Metadata {
        // count is a nullable Int rather than 0, so an absent key can be told apart from a real
        // zero and rejected after the loop.
        var count: Int? = null
        var platform: String? = null
        var appVersion: String? = null
        var inputType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key keeps only its last value. Unknown keys fall to -1 and are skipped
            // along with their values.
            when (reader.selectName(options)) {
                0 -> count =
                        countAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
                        reader)
                1 -> platform = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("platform", "platform", reader)
                2 -> appVersion = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("appVersion", "app_version", reader)
                3 -> inputType = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("inputType", "input_type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There are no optional properties here, so no mask or reflective constructor is needed;
        // the primary constructor is always used.
        return SnipRequest.Metadata(
                count = count ?: throw Util.missingProperty("count", "count", reader),
                platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
                appVersion = appVersion ?: throw Util.missingProperty("appVersion", "app_version",
                        reader),
                inputType = inputType ?: throw Util.missingProperty("inputType", "input_type",
                        reader)
        )
    }

    /**
     * A null value throws NullPointerException instead of writing JSON null, unless the adapter is
     * wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SnipRequest.Metadata?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        countAdapter.toJson(writer, value.count)
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("app_version")
        stringAdapter.toJson(writer, value.appVersion)
        writer.name("input_type")
        stringAdapter.toJson(writer, value.inputType)
        writer.endObject()
    }

    /**
     * The capacity of 42 matches the length of "GeneratedJsonAdapter(SnipRequest.Metadata)".
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("SnipRequest.Metadata")
        append(')')
    }
}
