/*
 * Reads and writes UserSettingsResponse as a JSON object with the single key improve_prireren.
 * fromJson skips unknown keys and rejects a null flag at once. After the object ends, it fails if
 * the key never appeared. toJson always writes the flag.
 */
package com.prireren.snip.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserSettingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserSettingsResponse>() {
    /**
     * Index 0 of this list matches the only numbered branch in fromJson; every other name yields
     * -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("improve_prireren")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "improvePrireren")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("UserSettingsResponse").append(')') }

    override fun fromJson(reader: JsonReader): UserSettingsResponse {
        // The flag is boxed so that null can mean the key was never read; a repeated key keeps the
        // last value.
        var improvePrireren: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> improvePrireren = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("improvePrireren",
                        "improve_prireren", reader)
            }
        }
        reader.endObject()
        // The missing-property check runs only after endObject, so it sees the whole object before
        // failing.
        return UserSettingsResponse(
            improvePrireren = improvePrireren ?: throw Util.missingProperty("improvePrireren", "improve_prireren",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserSettingsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("improve_prireren")
        booleanAdapter.toJson(writer, value_.improvePrireren)
        writer.endObject()
    }
}
