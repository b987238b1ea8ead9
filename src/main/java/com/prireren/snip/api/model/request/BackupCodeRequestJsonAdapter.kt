/*
 * Reads and writes BackupCodeRequest as a JSON object with one string field, backup_code. fromJson
 * skips unrecognized names, reads the value through stringAdapter, and rejects a JSON null or an
 * absent key; toJson writes the same key back.
 */
package com.prireren.snip.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class BackupCodeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BackupCodeRequest>() {
  val options: JsonReader.Options = JsonReader.Options.of("backup_code")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "backupCode")

  /**
   * Capacity 39 matches the output length: 21 prefix characters, 17 for the class name and one
   * parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BackupCodeRequest").append(')') }

  public override fun fromJson(reader: JsonReader): BackupCodeRequest {
    var backupCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated backup_code key overwrites the earlier value, while a JSON null throws
          // instead.
          backupCode = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("backupCode", "backup_code",
              reader)
        }
      }
    }
    reader.endObject()
    // Null here means the key never appeared, which fails with a missing-property error.
    return BackupCodeRequest(
        backupCode = backupCode ?: throw Util.missingProperty("backupCode", "backup_code",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: BackupCodeRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("backup_code")
    stringAdapter.toJson(writer, value.backupCode)
    writer.endObject()
  }
}
