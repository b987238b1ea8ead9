package com.prireren.snip.api.model.request

import r7.l_2
import r7.o_2
import r7.v_2

import s7.b_2

public class EmailRequestJsonAdapter(moshi: v_2) : l_2<EmailRequest>() {
  val options: o_2.a_2 = o_2.a_2.a("email")

  val stringAdapter: l_2<String> = moshi.b(String::class.java, emptySet(),
      "email")

  /**
   * The capacity is the exact length: 21 + 12 + 1 = 34 characters.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("EmailRequest").append(')') }

  public override fun b(reader: o_2): EmailRequest {
    var email: String? = null
    reader.c()
    while (reader.o()) {
      // Keys outside options are skipped rather than failing the read.
      when (reader.D(options)) {
        -1 -> {
          reader.E()
          reader.G()
        }
        0 -> {
          // An explicit null fails here; an absent key fails after the object closes.
          email = stringAdapter.b(reader) ?: throw b_2.j("email", "email",
              reader)
        }
      }
    }
    reader.l()
    // If the key repeats, the last value read is used.
    return EmailRequest(
        email = email ?: throw b_2.e("email", "email", reader)
    )
  }

  public override fun d(writer: r7.s_2, value: EmailRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.o("email")
    stringAdapter.d(writer, value.email)
    writer.l()
  }
}
