package com.prireren.snip.api.model.request

import r7.l_2
import r7.o_2
import r7.v_2

import s7.b_2

public class EventRequest_MetadataJsonAdapter(moshi: v_2) : l_2<EventRequest.Metadata>() {
  val options: o_2.a_2 = o_2.a_2.a("user_email")

  val stringAdapter: l_2<String> = moshi.b(String::class.java, emptySet(),
      "userEmail")

  /**
   * The capacity is the exact length: 21 + 21 + 1 = 43 characters.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("EventRequest.Metadata").append(')') }

  public override fun b(reader: o_2): EventRequest.Metadata {
    var userEmail: String? = null
    reader.c()
    while (reader.o()) {
      when (reader.D(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.E()
          reader.G()
        }
        0 -> {
          // An explicit null fails here; a repeated key keeps the last value.
          userEmail = stringAdapter.b(reader) ?: throw b_2.j("userEmail", "user_email",
              reader)
        }
      }
    }
    reader.l()
    // An absent user_email is rejected only after the object has been fully read.
    return EventRequest.Metadata(
        userEmail = userEmail ?: throw b_2.e("userEmail", "user_email", reader)
    )
  }

  public override fun d(writer: r7.s_2, value: EventRequest.Metadata?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.o("user_email")
    stringAdapter.d(writer, value.userEmail)
    writer.l()
  }
}
