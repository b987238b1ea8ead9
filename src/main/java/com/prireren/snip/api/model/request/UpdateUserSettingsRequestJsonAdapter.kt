/*
 * Converts UpdateUserSettingsRequest to and from a one-key JSON object. Parsing reads
 * improve_prireren through a Moshi boolean adapter and skips any other keys. It checks for the
 * value only after the whole object is consumed. Writing emits that single key.
 */
package com.prireren.snip.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateUserSettingsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateUserSettingsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("improve_prireren")
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isImprovePrireren")

  override fun fromJson(reader: JsonReader): UpdateUserSettingsRequest {
    // Null here means the key has not been read yet. A JSON null value throws unexpectedNull at
    // once, while an absent key reaches the missingProperty throw below.
    var isImprovePrireren: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isImprovePrireren = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isImprovePrireren", "improve_prireren", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateUserSettingsRequest(
        isImprovePrireren ?: throw Util.missingProperty("isImprovePrireren", "improve_prireren",
            reader)
    )
  }

  /**
   * Null values need nullSafe(); otherwise the flag is always written.
   */
  override fun toJson(writer: JsonWriter, value: UpdateUserSettingsRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("improve_prireren")
    booleanAdapter.toJson(writer, value.isImprovePrireren)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UpdateUserSettingsRequest)"
}
