/*
 * Converts EventRequest to and from JSON while honoring its defaulted platform and metadata
 * parameters. fromJson clears a bit in mask0 for each of these it reads. It then uses the primary
 * constructor when both appeared, or a cached synthetic defaults constructor otherwise. name,
 * app_id and version must be present and non-null on either path.
 */
package com.prireren.snip.api.model.request

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class EventRequestJsonAdapter(moshi: Moshi) : JsonAdapter<EventRequest>() {
  @Volatile
  var constructorRef: Constructor<EventRequest>? = null

  val options: JsonReader.Options = JsonReader.Options.of("name", "app_id", "platform", "version",
          "metadata")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * This adapter is nullable, so a JSON null for metadata is stored rather than rejected, unlike
   * the string fields.
   */
  val metadataAdapter: JsonAdapter<EventRequest.Metadata?> = moshi.adapter(EventRequest.Metadata::class.java,
      emptySet(), "metadata")

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("EventRequest").append(')') }

  public override fun fromJson(reader: JsonReader): EventRequest {
    var name: String? = null
    var appId: String? = null
    var platform: String? = null
    var version: String? = null
    var metadata: EventRequest.Metadata? = null
    // All bits start set, which means use the default; bit 2 is platform and bit 4 is metadata,
    // matching their parameter positions.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        1 -> {
          appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId", "app_id", reader)
        }
        2 -> {
          platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform",
              reader)

          // Clearing bit 2 (value 4) marks platform as supplied.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version",
              reader)
        }
        4 -> {
          metadata = metadataAdapter.fromJson(reader)
          // Clearing bit 4 (value 16) marks metadata as supplied, even when its value was null.
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffeb is -1 with bits 2 and 4 cleared, so both fields were read. With only platform
    // read, mask0 is 0xfffffffb and the reflective path runs. The cast holds because bit 2 is
    // cleared only after platform received a non-null value.
    return if (mask0 == 0xffffffeb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      EventRequest(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          appId = appId ?: throw Util.missingProperty("appId", "app_id", reader),
          platform = platform as String,
          version = version ?: throw Util.missingProperty("version", "version", reader),
          metadata = metadata
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RESTRICTED_API") val localConstructor: Constructor<EventRequest> = this.constructorRef ?:
          EventRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, EventRequest.Metadata::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Required fields are still checked first. A null platform or metadata is replaced by its
      // declared default wherever mask0 keeps the bit set; for example, 0xffffffff defaults both.
      localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          appId ?: throw Util.missingProperty("appId", "app_id", reader),
          platform,
          version ?: throw Util.missingProperty("version", "version", reader),
          metadata,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * A null metadata is still handed to metadataAdapter rather than omitted.
   */
  public override fun toJson(writer: JsonWriter, value: EventRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("app_id")
    stringAdapter.toJson(writer, value.appId)
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.name("metadata")
    metadataAdapter.toJson(writer, value.metadata)
    writer.endObject()
  }
}
