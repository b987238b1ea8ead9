/*
 * Reads and writes EventRequest.Metadata as a JSON object holding one string, user_email. Unknown
 * names are skipped. fromJson throws on a null value or a missing key, and toJson writes
 * user_email back.
 */
package com.prireren.snip.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class EventRequest_MetadataJsonAdapter(moshi: Moshi) : JsonAdapter<EventRequest.Metadata>() {
  /**
   * user_email is option 0; selectName returns -1 for every other name.
   */
  val options: JsonReader.Options = JsonReader.Options.of("user_email")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userEmail")

  /**
   * 43 characters: the 21-character prefix, 21 for EventRequest.Metadata and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("EventRequest.Metadata").append(')') }

  public override fun fromJson(reader: JsonReader): EventRequest.Metadata {
    var userEmail: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // When user_email keys repeat, the last value is kept.
          userEmail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userEmail", "user_email",
              reader)
        }
      }
    }
    reader.endObject()
    // Null here only when user_email never appeared.
    return EventRequest.Metadata(
        userEmail = userEmail ?: throw Util.missingProperty("userEmail", "user_email", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: EventRequest.Metadata?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_email")
    stringAdapter.toJson(writer, value.userEmail)
    writer.endObject()
  }
}
