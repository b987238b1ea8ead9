/*
 * Maps ErrorResponse to and from a JSON object holding one errors array. Each element is handled
 * by the ErrorItem adapter that moshi supplies for the list's element type. Because errors has no
 * default, no mask or reflected constructor is needed. A null or absent errors key fails, while an
 * empty array gives an empty list.
 */
package com.prireren.snip.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class ErrorResponseJsonAdapter(
        moshi: Moshi,
): JsonAdapter<ErrorResponse>() {

    private val options = JsonReader.Options.of(
            "errors",
    )

    /**
     * Built once per adapter instance, so every call reuses the same list adapter.
     */
    private val errorsAdapter =
            moshi.adapter<List<ErrorItem>>(Types.newParameterizedType(List::class.java, ErrorItem::class.java), emptySet(), "errors")

    override fun fromJson(reader: JsonReader): ErrorResponse {
        reader.beginObject()
        var argErrors: List<ErrorItem>? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 ->
                    argErrors = this.errorsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("errors", "errors", reader)
                -1 -> {
                    // An unknown name is not consumed by selectName, so it and its value are
                    // skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object is built only after endObject, so a missing errors key is reported once the
        // whole object has been read.
        return ErrorResponse(
                errors = argErrors ?: throw Util.missingProperty("errors", "errors", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        errorsAdapter.toJson(writer, value_!!.errors)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ErrorResponse").append(')')
    }
}
