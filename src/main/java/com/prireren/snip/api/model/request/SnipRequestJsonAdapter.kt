/*
 * Converts SnipRequest to and from a JSON object with config, metadata, src and formats. config is
 * required and has no default. metadata, src and formats have defaults, so fromJson records in a
 * mask which of them it read. Unless it read all three, it builds the object through a
 * default-argument constructor, found by reflection and cached in constructorRef. The four field
 * adapters, including one for a list of strings, come from the Moshi instance at construction.
 */
package com.prireren.snip.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class SnipRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SnipRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("config", "metadata", "src", "formats")

    private val configAdapter: JsonAdapter<SnipRequest.Config> =
        moshi.adapter(SnipRequest.Config::class.java, emptySet(), "config")

    private val metadataAdapter: JsonAdapter<SnipRequest.Metadata?> =
        moshi.adapter(SnipRequest.Metadata::class.java, emptySet(), "metadata")

    private val srcAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "src")

    /**
     * Types.newParameterizedType describes List<String>, so Moshi supplies an adapter that knows
     * the element type instead of a raw list adapter.
     */
    private val formatsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "formats"
        )

    @Volatile
    private var constructorRef: Constructor<SnipRequest>? = null

    override fun fromJson(reader: JsonReader): SnipRequest {
        reader.beginObject()
        // Bit n stands for the nth constructor parameter, so bits 1, 2 and 3 belong to metadata,
        // src and formats. config, at bit 0, has no default and its bit is never cleared.
        var mask = -1
        var config: SnipRequest.Config? = null
        var metadata: SnipRequest.Metadata? = null
        var src: String? = null
        var formats: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    config = this.configAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "config", "config", reader
                    )
                }

                1 -> {
                    metadata = this.metadataAdapter.fromJson(reader)
                    // metadata and src may be null in JSON. Reading either one, even as null,
                    // clears its bit, so the null is passed instead of the default.
                    mask = mask and -3
                }

                2 -> {
                    src = this.srcAdapter.fromJson(reader)
                    mask = mask and -5
                }

                3 -> {
                    // formats may be absent but not null. A JSON null throws here, while a missing
                    // key leaves bit 3 set so the default is used.
                    formats = this.formatsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "formats", "formats", reader
                    )
                    mask = mask and -9
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        var constructor = this.constructorRef
        // -15 is -1 with bits 1, 2 and 3 cleared (-1 and -3 and -5 and -9). In that case formats
        // has been read and is non-null, which is what lets the cast hold.
        return if (mask == -15) {
            SnipRequest(
                config ?: throw Util.missingProperty("config", "config", reader),
                metadata,
                src,
                formats as List<String>
            )
        } else {
            if (constructor == null) {
                constructor =
                    SnipRequest::class.java.getDeclaredConstructor(
                        SnipRequest.Config::class.java,
                        SnipRequest.Metadata::class.java,
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = constructor
            }

            // Here formats may still be null while its bit is set. For example, for an object with
            // only config, the mask stays -1 and all three defaults are used.
            constructor.newInstance(
                config ?: throw Util.missingProperty("config", "config", reader),
                metadata,
                src,
                formats,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SnipRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("config")
            this.configAdapter.toJson(writer, value_.config)
            writer.name("metadata")
            this.metadataAdapter.toJson(writer, value_.metadata)
            writer.name("src")
            this.srcAdapter.toJson(writer, value_.src)
            writer.name("formats")
            this.formatsAdapter.toJson(writer, value_.formats)
            writer.endObject()
        }
    }

    override fun toString() = "GeneratedJsonAdapter(SnipRequest)"
}
