/*
 * Maps Image.ImageInfo to and from a JSON object with keys url, filesize, width and height. All
 * four properties are nullable and have defaults, so fromJson clears one mask bit for each key it
 * reads. It uses the plain constructor only when every key appeared. Any missing key sends
 * construction through a cached reflected constructor that applies the defaults. A single Int
 * adapter handles filesize, width and height alike.
 */
package com.prireren.snip.api.model.response

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class Image_ImageInfoJsonAdapter(
        moshi: Moshi,
): JsonAdapter<Image.ImageInfo>() {

    private val options = JsonReader.Options.of(
            "url",
            "filesize",
            "width",
            "height",
    )

    private val urlAdapter = moshi.adapter<String>(String::class.java, emptySet(), "url")

    /**
     * Shared by fileSize, width and height because all three are Int?. The boxed Int type matches
     * those nullable properties.
     */
    private val fileSizeAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "fileSize")

    @Volatile
    private var constructorCache: Constructor<Image.ImageInfo>? = null;

    override fun fromJson(reader: JsonReader): Image.ImageInfo {
        reader.beginObject()
        // Bits 0 to 3 follow the options order: url, filesize, width, height. Each bit is cleared
        // when its key is read, even if the value is null.
        var mask0 = -1
        var argUrl: String? = null
        var argFileSize: Int? = null
        var argWidth: Int? = null
        var argHeight: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    argUrl = this.urlAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    argFileSize = this.fileSizeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    argWidth = this.fileSizeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    argHeight = this.fileSizeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: all four keys clear bits 0 to 3, leaving 0xfffffff0. An object with only url
        // and width leaves 0xfffffffa, with bits 1 and 3 still set, and takes the reflected path.
        return if (mask0 == 0xfffffff0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            Image.ImageInfo(
                    url = argUrl,
                    fileSize = argFileSize,
                    width = argWidth,
                    height = argHeight,
            )
        } else {
            // The parameter list mirrors the four properties in order, followed by the int mask
            // and the marker. Changing a property's type or order means this list must change to
            // match.
            val localConstructor: Constructor<Image.ImageInfo> =
                    this.constructorCache
                            ?: Image.ImageInfo::class.java.getDeclaredConstructor(
                                    String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                            )
                                    .also { this.constructorCache = it }
            // Arguments whose mask bit is still set take their defaults, and the trailing null
            // fills the marker parameter.
            localConstructor.newInstance(
                    argUrl,
                    argFileSize,
                    argWidth,
                    argHeight,
                    mask0,
                    null,
            )
        }
    }

    /**
     * Null input throws. The names are written in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value_: Image.ImageInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value_!!.url)
        writer.name("filesize")
        fileSizeAdapter.toJson(writer, value_!!.fileSize)
        writer.name("width")
        fileSizeAdapter.toJson(writer, value_!!.width)
        writer.name("height")
        fileSizeAdapter.toJson(writer, value_!!.height)
        writer.endObject()
    }

    /**
     * The capacity of 37 is the exact length of the text: 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("Image.ImageInfo").append(')')
    }
}
