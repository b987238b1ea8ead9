/*
 * Maps Image to and from a JSON object with keys fullsize and thumbnail, each holding an ImageInfo
 * object. Both properties have defaults, so fromJson clears one mask bit for each key it sees. It
 * calls the plain constructor only when both keys were present; otherwise a cached reflected
 * constructor fills in the missing ones with their defaults. toJson writes both keys with the same
 * shared adapter.
 */
package com.prireren.snip.api.model.response

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class ImageJsonAdapter(
        moshi: Moshi,
): JsonAdapter<Image>() {

    private val options = JsonReader.Options.of(
            "fullsize",
            "thumbnail",
    )

    /**
     * One adapter serves both properties because they share the ImageInfo type.
     */
    private val imageInfoAdapter =
            moshi.adapter<Image.ImageInfo>(Image.ImageInfo::class.java, emptySet(), "fullSize")

    @Volatile
    private var constructorCache: Constructor<Image>? = null;

    override fun fromJson(reader: JsonReader): Image {
        reader.beginObject()
        // Bit 0 tracks fullsize and bit 1 tracks thumbnail. A bit that is still set means its key
        // has not been seen.
        var mask0 = -1
        var argFullSize: Image.ImageInfo? = null
        var argThumbnail: Image.ImageInfo? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    argFullSize = this.imageInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    argThumbnail = this.imageInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with both keys, -1 and 0xfffffffe and 0xfffffffd gives 0xfffffffc, which
        // selects the direct call. With only thumbnail present, mask0 is 0xfffffffd and the
        // reflected path runs.
        return if (mask0 == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            Image(
                    fullSize = argFullSize,
                    thumbnail = argThumbnail,
            )
        } else {
            @Suppress("CAST_NEVER_SUCCEEDS")
            val localConstructor: Constructor<Image> =
                    this.constructorCache
                            ?: Image::class.java.getDeclaredConstructor(
                                    Image.ImageInfo::class.java, Image.ImageInfo::class.java, Int::class.javaPrimitiveType,
                                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                            )
                                    .also { this.constructorCache = it }
            // Arguments whose bit is still set are replaced by their defaults, so the null
            // placeholders passed for them are ignored.
            localConstructor.newInstance(
                    argFullSize,
                    argThumbnail,
                    mask0,
                    null,
            )
        }
    }

    /**
     * Null input throws. fullsize is always named before thumbnail.
     */
    override fun toJson(writer: JsonWriter, value_: Image?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fullsize")
        imageInfoAdapter.toJson(writer, value_!!.fullSize)
        writer.name("thumbnail")
        imageInfoAdapter.toJson(writer, value_!!.thumbnail)
        writer.endObject()
    }

    /**
     * The capacity of 27 is the exact length of the text: 21 + 5 + 1.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Image").append(')')
    }
}
