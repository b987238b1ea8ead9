/*
 * Converts SnipResponse to and from JSON objects with Moshi, mapping snake_case keys to the
 * constructor's properties. Nested values go to per-type adapters that are taken from the Moshi
 * instance once, when the adapter is built. fromJson reads keys in any order into locals and
 * records in a bit mask which defaulted properties appeared. When all of them appeared it calls
 * the primary constructor; otherwise it reflectively calls the synthetic constructor, which fills
 * in defaults for the bits still set. toJson writes every property under its JSON name in a fixed
 * order.
 */
package com.prireren.snip.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SnipResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SnipResponse>() {
    /**
     * selectName returns the position of a matched key in this list, so this order must stay in
     * step with the branch numbers in fromJson; a key not in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("confidence",
            "created_at", "status", "detection_list", "errors", "id", "images", "latex",
            "modified_at", "text", "auto_rotate_confidence", "original_local")

    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.java, emptySet(), "confidence")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "createdAt")

    private val stringListAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "detectionList")

    private val errorListAdapter: JsonAdapter<List<ErrorItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ErrorItem::class.java),
            emptySet(), "errors")

    private val imagesAdapter: JsonAdapter<Images> =
            moshi.adapter(Images::class.java, emptySet(), "images")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "latex")

    private val imageAdapter: JsonAdapter<Image> =
            moshi.adapter(Image::class.java, emptySet(), "originalLocal")

    @Volatile
    private var constructorRef: Constructor<SnipResponse>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SnipResponse").append(')') }

    override fun fromJson(reader: JsonReader): SnipResponse {
        // The primitive locals start at 0.0; if their key is absent, their bit stays set and the
        // constructor default replaces this value.
        var confidence: Double = 0.0
        var createdAt: String? = null
        var status: String? = null
        var detectionList: List<String>? = null
        var errors: List<ErrorItem>? = null
        var id: String? = null
        var images: Images? = null
        var latex: String? = null
        var modifiedAt: String? = null
        var text: String? = null
        var autoRotateConfidence: Double = 0.0
        var originalLocal: Image? = null
        // A cleared bit marks a property with a constructor default that was read from JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    confidence = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "confidence", "confidence", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                // An explicit null fails here at once, while an absent created_at is reported only
                // after the whole object has been read.
                1 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createdAt", "created_at", reader)
                2 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                // detection_list and errors accept null and have no bit, so an absent key also
                // leaves them null.
                3 -> detectionList = stringListAdapter.fromJson(reader)
                4 -> errors = errorListAdapter.fromJson(reader)
                5 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                6 -> {
                    // A null images value is kept and still clears bit 0x40, so an explicit null
                    // replaces the constructor default.
                    images = imagesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> latex = nullableStringAdapter.fromJson(reader)
                8 -> modifiedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "modifiedAt", "modified_at", reader)
                9 -> text = nullableStringAdapter.fromJson(reader)
                10 -> {
                    autoRotateConfidence = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "autoRotateConfidence", "auto_rotate_confidence", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    originalLocal = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "originalLocal", "original_local", reader)
                    mask0 = mask0 and 0x800.inv()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was present, so the primary constructor can be used directly.
        if (mask0 == -3138) {
            // The cast of originalLocal holds here because bit 0x800 is cleared only after a
            // non-null read.
            return SnipResponse(
                confidence = confidence,
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                detectionList = detectionList,
                errors = errors,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                images = images,
                latex = latex,
                modifiedAt = modifiedAt ?: throw Util.missingProperty("modifiedAt", "modified_at",
                        reader),
                text = text,
                autoRotateConfidence = autoRotateConfidence,
                originalLocal = originalLocal as Image
            )
        }
        // The parameter list matches the synthetic default constructor: the twelve property types,
        // followed by an Int mask and the marker type.
        val localConstructor: Constructor<SnipResponse> = this.constructorRef
                ?: SnipResponse::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
                String::class.java, String::class.java, List::class.java, List::class.java,
                String::class.java, Images::class.java, String::class.java, String::class.java,
                String::class.java, Double::class.javaPrimitiveType, Image::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
        // mask0 tells the constructor which parameters take their defaults, so the placeholder 0.0
        // or null passed for those is ignored; the trailing null fills the marker parameter, and
        // required properties that are missing throw before the call.
        return localConstructor.newInstance(
            confidence,
            createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            status ?: throw Util.missingProperty("status", "status", reader),
            detectionList,
            errors,
            id ?: throw Util.missingProperty("id", "id", reader),
            images,
            latex,
            modifiedAt ?: throw Util.missingProperty("modifiedAt", "modified_at", reader),
            text,
            autoRotateConfidence,
            originalLocal,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: SnipResponse?) {
        // A null response cannot be written by this adapter itself.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written, nullable ones included, in the same order as the options list.
        writer.name("confidence")
        doubleAdapter.toJson(writer, value_.confidence)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("detection_list")
        stringListAdapter.toJson(writer, value_.detectionList)
        writer.name("errors")
        errorListAdapter.toJson(writer, value_.errors)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.name("latex")
        nullableStringAdapter.toJson(writer, value_.latex)
        writer.name("modified_at")
        stringAdapter.toJson(writer, value_.modifiedAt)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("auto_rotate_confidence")
        doubleAdapter.toJson(writer, value_.autoRotateConfidence)
        writer.name("original_local")
        imageAdapter.toJson(writer, value_.originalLocal)
        writer.endObject()
    }
}
