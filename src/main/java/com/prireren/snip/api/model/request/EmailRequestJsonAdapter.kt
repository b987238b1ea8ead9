/*
 * Converts EmailRequest to and from a JSON object with a single email string. Names are matched
 * against options and others are skipped. fromJson throws unless the value is present and
 * non-null, and toJson emits the email key.
 */
package com.prireren.snip.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class EmailRequestJsonAdapter(moshi: Moshi) : JsonAdapter<EmailRequest>() {
  val options: JsonReader.Options = JsonReader.Options.of("email")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  /**
   * 34 is the exact result length: the 21-character prefix, the 12-character class name and the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("EmailRequest").append(')') }

  public override fun fromJson(reader: JsonReader): EmailRequest {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // If email repeats, the later value wins, and a JSON null aborts parsing.
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
        }
      }
    }
    reader.endObject()
    // Still null only when no email key was read.
    return EmailRequest(
        email = email ?: throw Util.missingProperty("email", "email", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: EmailRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.endObject()
  }
}
