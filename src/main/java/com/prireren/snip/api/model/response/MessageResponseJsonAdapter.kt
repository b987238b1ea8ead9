/*
 * Reads and writes MessageResponse as a JSON object with a single "message" key. When the key is
 * present, fromJson calls the constructor directly. When it is absent, fromJson passes a null
 * message and a mask with bit 0 set to the reflective default-arguments constructor, so the class
 * default is used. That constructor is cached in constructorRef. toJson always writes the key.
 */
package com.prireren.snip.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageResponseJsonAdapter (
    moshi: Moshi
) : JsonAdapter<MessageResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<MessageResponse>? = null

    override fun fromJson(reader: JsonReader): MessageResponse? {
        reader.beginObject()
        var message: String? = null
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                    // Clearing bit 0 of -1 gives -2, which marks message as supplied.
                    mask0 = -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no "message" key, such as {}, keeps mask0 at -1 and skips this branch.
        if (mask0 == -2) {
            // All parameters
            return MessageResponse(
                message = message!!
            )
        }
        var constructor: Constructor<MessageResponse>? = constructorRef
        if (constructor == null) {
            // The lookup runs on the first call that lacks the key, and the volatile field lets
            // later calls reuse it. A race between threads only repeats the lookup.
            constructor = MessageResponse::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
        }
        return constructor.newInstance(message, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: MessageResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MessageResponse)"
    }

}
