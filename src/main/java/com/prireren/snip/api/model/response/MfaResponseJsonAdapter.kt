/*
 * Reads and writes MfaResponse as a JSON object with one required boolean, "success". There is no
 * default to fill in, so fromJson needs no bitmask or reflective constructor. It reads the value,
 * skips other keys, and throws if success never appeared. toJson writes that single key.
 */
package com.prireren.snip.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MfaResponseJsonAdapter (
    moshi: Moshi
) : JsonAdapter<MfaResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("success")
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "success")

    override fun fromJson(reader: JsonReader): MfaResponse {
        reader.beginObject()
        var success: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected at once, and a repeated key keeps the last value read.
                0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key, as in {}, ends here with the missingProperty exception instead of a
        // constructor call.
        if (success == null) {
            throw Util.missingProperty("success", "success", reader)
        }
        return MfaResponse(
            success = success
        )
    }

    override fun toJson(writer: JsonWriter, value: MfaResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MfaResponse)"
    }
}
