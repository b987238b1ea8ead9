/*
 * Maps ErrorItem to and from JSON objects with keys id and message. fromJson requires a non-null
 * id but accepts a null or absent message. It uses one mask bit to note whether message appeared,
 * so the Kotlin default applies when it did not. The reflected constructor for that case is cached
 * after its first use.
 */
package com.prireren.snip.api.model.response

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class ErrorItemJsonAdapter(
        moshi: Moshi,
): JsonAdapter<ErrorItem>() {

    private val options = JsonReader.Options.of(
            "id",
            "message",
    )

    private val idAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val messageAdapter = moshi.adapter<String>(String::class.java, emptySet(), "message")

    @Volatile
    private var constructorCache: Constructor<ErrorItem>? = null;

    override fun fromJson(reader: JsonReader): ErrorItem {
        reader.beginObject()
        var mask0 = -1
        var argId: String? = null
        var argMessage: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null id fails immediately. Unknown keys are skipped below, and a repeated
                // id overwrites the earlier value.
                0 ->
                    argId = this.idAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    // No null check follows, so an explicit "message": null is kept as null and
                    // still counts as present because it clears bit 1.
                    argMessage = this.messageAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"e1"} leaves mask0 at -1, so the reflected constructor runs and message
        // takes its default. Adding a message key gives 0xfffffffd and this direct call.
        return if (mask0 == 0xfffffffd.toInt()) {
            @Suppress("UNCHECKED_CAST")
            ErrorItem(
                    id = argId ?: throw Util.missingProperty("id", "id", reader),
                    message = argMessage,
            )
        } else {
            val localConstructor: Constructor<ErrorItem> =
                    this.constructorCache
                            ?: ErrorItem::class.java.getDeclaredConstructor(
                                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                            )
                                    .also { this.constructorCache = it }
            localConstructor.newInstance(
                    argId ?: throw Util.missingProperty("id", "id", reader),
                    argMessage,
                    mask0,
                    null,
            )
        }
    }

    /**
     * Null input throws. The keys are named in the order id, then message.
     */
    override fun toJson(writer: JsonWriter, value_: ErrorItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_!!.id)
        writer.name("message")
        messageAdapter.toJson(writer, value_!!.message)
        writer.endObject()
    }

    /**
     * The capacity of 31 is the exact length of the text: 21 + 9 + 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ErrorItem").append(')')
    }
}
