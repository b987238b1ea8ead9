/*
 * Converts an OcrFeedbackRequest to and from a JSON object with the keys snip_id, ocr_feedback,
 * mistake_category and comment. fromJson reads the keys in any order into local variables and
 * records in a bit mask which defaulted parameters it has seen. It then builds the object with the
 * plain constructor, or, when a default is still needed, with a default-argument constructor that
 * it finds by reflection and caches in constructorRef. The field adapters are taken from the Moshi
 * instance once, at construction, and both directions share them.
 */
package com.prireren.snip.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class OcrFeedbackRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OcrFeedbackRequest>() {
    /**
     * The key order fixes the indices that selectName returns: 0 is snip_id, 1 is ocr_feedback, 2
     * is mistake_category and 3 is comment.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("snip_id", "ocr_feedback", "mistake_category", "comment")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "snipId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "ocrFeedback")

    private val mistakeCategoryAdapter: JsonAdapter<OcrFeedbackRequest.MistakeCategory?> =
        moshi.adapter(
            OcrFeedbackRequest.MistakeCategory::class.java,
            emptySet(),
            "mistakeCategory"
        )

    private val commentAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "comment")

    /**
     * Holds the default-argument constructor after the first reflective lookup. It is volatile so
     * that a constructor stored by one thread is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<OcrFeedbackRequest>? = null

    override fun fromJson(reader: JsonReader): OcrFeedbackRequest {
        reader.beginObject()
        // Starts with all bits set. Each set bit tells the default-argument constructor to use the
        // declared default for that parameter, so bits 2 and 3 are cleared only when
        // mistake_category or comment appears.
        var mask = -1
        var snipId: String? = null
        var ocrFeedback: Int? = null
        var mistakeCategory: OcrFeedbackRequest.MistakeCategory? = null
        var comment: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null for a required key fails here with unexpectedNull. A
                    // key that never appears fails later, after endObject, with missingProperty.
                    snipId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "snipId",
                        "snip_id",
                        reader
                    )
                }

                1 -> {
                    ocrFeedback = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ocrFeedback",
                        "ocr_feedback",
                        reader
                    )
                }

                2 -> {
                    mistakeCategory = this.mistakeCategoryAdapter.fromJson(reader)
                    // Clears bit 2 (value 4): -1 and -5 gives -5. A JSON null still clears the
                    // bit, so null is passed to the constructor rather than the default.
                    mask = mask and -5
                }

                3 -> {
                    comment = this.commentAdapter.fromJson(reader)
                    mask = mask and -9
                }

                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so both the name
                    // and its value are skipped and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        var constructor = this.constructorRef
        // -13 means bits 2 and 3 are both cleared (-1 and -5 and -9). Every parameter then has a
        // value, and the plain constructor is enough without reflection.
        return if (mask == -13) {
            OcrFeedbackRequest(
                snipId ?: throw Util.missingProperty("snipId", "snip_id", reader),
                ocrFeedback ?: throw Util.missingProperty("ocrFeedback", "ocr_feedback", reader),
                mistakeCategory,
                comment
            )
        } else {
            if (constructor == null) {
                constructor =
                    OcrFeedbackRequest::class.java.getDeclaredConstructor(
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        OcrFeedbackRequest.MistakeCategory::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = constructor
            }

            // The last two arguments are the mask and a null for the marker parameter. For
            // example, with comment absent the mask is -5, bit 3 stays set, and the declared
            // default for comment is used.
            constructor.newInstance(
                snipId ?: throw Util.missingProperty("snipId", "snip_id", reader),
                ocrFeedback ?: throw Util.missingProperty("ocrFeedback", "ocr_feedback", reader),
                mistakeCategory,
                comment,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: OcrFeedbackRequest?) {
        if (value_ == null) {
            // A null value is rejected here; callers that need null output must wrap the adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("snip_id")
            this.stringAdapter.toJson(writer, value_.snipId)
            writer.name("ocr_feedback")
            this.intAdapter.toJson(writer, value_.ocrFeedback)
            writer.name("mistake_category")
            this.mistakeCategoryAdapter.toJson(writer, value_.mistakeCategory)
            writer.name("comment")
            this.commentAdapter.toJson(writer, value_.comment)
            writer.endObject()
        }
    }

    override fun toString() = "GeneratedJsonAdapter(OcrFeedbackRequest)"
}
