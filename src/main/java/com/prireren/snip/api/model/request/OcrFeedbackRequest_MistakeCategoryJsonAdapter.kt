/*
 * Converts OcrFeedbackRequest.MistakeCategory to and from a JSON object of three boolean flags:
 * recognition, formatting and other. All three keys are required, so fromJson needs no default
 * mask or reflection. It collects the flags and then calls the constructor directly, and toJson
 * always writes all three.
 */
package com.prireren.snip.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OcrFeedbackRequest_MistakeCategoryJsonAdapter(moshi: Moshi) :
    JsonAdapter<OcrFeedbackRequest.MistakeCategory>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("recognition", "formatting", "other")

    /**
     * One boolean adapter is shared by all three keys.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "recognition")

    override fun fromJson(reader: JsonReader): OcrFeedbackRequest.MistakeCategory {
        reader.beginObject()
        var recognition: Boolean? = null
        var formatting: Boolean? = null
        var other: Boolean? = null

        while (reader.hasNext()) {
            // The indices follow the Options order: 0 is recognition, 1 is formatting and 2 is
            // other. -1 means an unknown key, which is skipped together with its value.
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null for a flag is rejected as soon as it is read, because the flags
                    // are non-null booleans.
                    recognition = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "recognition", "recognition", reader
                    )
                }

                1 -> {
                    formatting = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "formatting", "formatting", reader
                    )
                }

                2 -> {
                    other = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "other", "other", reader
                    )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A flag missing from the object throws missingProperty here, checked in parameter order.
        // For example, {"recognition":true,"formatting":false} fails on other.
        return OcrFeedbackRequest.MistakeCategory(
            recognition ?: throw Util.missingProperty("recognition", "recognition", reader),
            formatting ?: throw Util.missingProperty("formatting", "formatting", reader),
            other ?: throw Util.missingProperty("other", "other", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OcrFeedbackRequest.MistakeCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("recognition")
            this.booleanAdapter.toJson(writer, value_.recognition)
            writer.name("formatting")
            this.booleanAdapter.toJson(writer, value_.formatting)
            writer.name("other")
            this.booleanAdapter.toJson(writer, value_.other)
            writer.endObject()
        }
    }

    override fun toString() = "GeneratedJsonAdapter(OcrFeedbackRequest.MistakeCategory)"
}
