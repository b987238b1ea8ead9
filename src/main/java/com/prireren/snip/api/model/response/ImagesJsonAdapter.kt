/*
 * Parses a JSON object with "original" and "rendered" keys into Images, and writes one back with
 * those keys in that order. fromJson accepts the keys in any order and skips unknown ones. It
 * records which of the two keys it saw in a bitmask. It then builds Images with the plain
 * constructor, or, if a key was absent, with the Kotlin default-arguments constructor, which is
 * found by reflection and cached. toJson rejects a null value.
 */
package com.prireren.snip.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImagesJsonAdapter(moshi: Moshi) : JsonAdapter<Images>() {
    private val options: JsonReader.Options = JsonReader.Options.of("original", "rendered")
    /**
     * One Image adapter serves both keys, and an explicit JSON null for either key is rejected
     * below instead of being stored.
     */
    private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(), "original")

    // Cached defaults constructor, looked up on first use
    @Volatile
    private var constructorRef: Constructor<Images>? = null

    override fun fromJson(reader: JsonReader): Images? {
        reader.beginObject()
        var original: Image? = null
        var rendered: Image? = null
        // Each cleared bit marks a parameter read from the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    original = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("original", "original", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    rendered = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rendered", "rendered", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // When both keys are seen, clearing bits 0 and 1 of -1 gives -4, so both values are
        // non-null. With only "original" present, mask0 is -2, and control falls through to the
        // reflective path.
        if (mask0 == -4) {
            return Images(original!!, rendered!!)
        }
        var constructor: Constructor<Images>? = constructorRef
        // 1st time will come here
        if (constructor == null) {
            // This is the signature of Kotlin's synthetic defaults constructor: both Images
            // arguments, the int mask, then a marker passed as null. A set bit makes it use that
            // parameter's default, so the null of a missing key is ignored.
            constructor = Images::class.java.getDeclaredConstructor(
                    Image::class.java, Image::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
        }
        return constructor.newInstance(original, rendered, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Images?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("original")
        imageAdapter.toJson(writer, value.original)
        writer.name("rendered")
        imageAdapter.toJson(writer, value.rendered)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Images)"
    }
}
