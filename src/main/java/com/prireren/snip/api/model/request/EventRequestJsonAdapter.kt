package com.prireren.snip.api.model.request

import java.lang.reflect.Constructor

import r7.l_2
import r7.o_2
import r7.v_2

import s7.b_2

public class EventRequestJsonAdapter(moshi: v_2) : l_2<EventRequest>() {
  @Volatile
  var constructorRef: Constructor<EventRequest>? = null

  val options: o_2.a_2 = o_2.a_2.a("name", "app_id", "platform", "version",
          "metadata")

  val stringAdapter: l_2<String> = moshi.b(String::class.java, emptySet(), "name")

  val metadataAdapter: l_2<EventRequest.Metadata?> = moshi.b(EventRequest.Metadata::class.java,
      emptySet(), "metadata")

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("EventRequest").append(')') }

  public override fun b(reader: o_2): EventRequest {
    var name: String? = null
    var appId: String? = null
    var platform: String? = null
    var version: String? = null
    var metadata: EventRequest.Metadata? = null
    // Each bit stands for a constructor parameter by position; a set bit means "use the default".
    // All bits start set.
    var mask0 = -1
    reader.c()
    while (reader.o()) {
      when (reader.D(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.E()
          reader.G()
        }
        0 -> {
          name = stringAdapter.b(reader) ?: throw b_2.j("name", "name", reader)
        }
        1 -> {
          appId = stringAdapter.b(reader) ?: throw b_2.j("appId", "app_id", reader)
        }
        2 -> {
          platform = stringAdapter.b(reader) ?: throw b_2.j("platform", "platform",
              reader)

          // Clears bit 2 (platform, value 4) only after a non-null value has been stored.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          version = stringAdapter.b(reader) ?: throw b_2.j("version", "version",
              reader)
        }
        4 -> {
          metadata = metadataAdapter.b(reader)
          // Clears bit 4 (metadata, value 16) even for an explicit JSON null, so null is kept
          // rather than defaulted.
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.l()
    // 0xffffffeb is -1 with 4 and 16 cleared, so both defaultable fields were present. The cast of
    // platform is safe because bit 2 is cleared only after a non-null assignment.
    return if (mask0 == 0xffffffeb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      EventRequest(
          name = name ?: throw b_2.e("name", "name", reader),
          appId = appId ?: throw b_2.e("appId", "app_id", reader),
          platform = platform as String,
          version = version ?: throw b_2.e("version", "version", reader),
          metadata = metadata
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RESTRICTED_API") val localConstructor: Constructor<EventRequest> = this.constructorRef ?:
          EventRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, EventRequest.Metadata::class.java,
          Int::class.javaPrimitiveType, b_2.c)
          .also { this.constructorRef = it }
      // When bit 2 is still set, the null platform passed here is ignored and the default is used.
      // The cached constructor may be looked up twice under a race, and either result works.
      localConstructor.newInstance(
          name ?: throw b_2.e("name", "name", reader),
          appId ?: throw b_2.e("appId", "app_id", reader),
          platform,
          version ?: throw b_2.e("version", "version", reader),
          metadata,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  public override fun d(writer: r7.s_2, value: EventRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is always written in this fixed order, including metadata when it is null.
    writer.c()
    writer.o("name")
    stringAdapter.d(writer, value.name)
    writer.o("app_id")
    stringAdapter.d(writer, value.appId)
    writer.o("platform")
    stringAdapter.d(writer, value.platform)
    writer.o("version")
    stringAdapter.d(writer, value.version)
    writer.o("metadata")
    metadataAdapter.d(writer, value.metadata)
    writer.l()
  }
}
