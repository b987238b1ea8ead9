package com.prireren.snip.api.model.request

import r7.l_2
import r7.o_2
import r7.v_2

import s7.b_2

public class BackupCodeRequestJsonAdapter(moshi: v_2) : l_2<BackupCodeRequest>() {
  val options: o_2.a_2 = o_2.a_2.a("backup_code")

  val stringAdapter: l_2<String> = moshi.b(String::class.java, emptySet(),
      "backupCode")

  /**
   * The capacity is the exact length: 21 + 17 + 1 = 39 characters.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BackupCodeRequest").append(')') }

  public override fun b(reader: o_2): BackupCodeRequest {
    var backupCode: String? = null
    reader.c()
    while (reader.o()) {
      // Keys outside options take the -1 branch and are skipped, so extra fields never fail the
      // read.
      when (reader.D(options)) {
        -1 -> {
          reader.E()
          reader.G()
        }
        0 -> {
          // An explicit null fails here; a repeated key overwrites, so the last value wins.
          backupCode = stringAdapter.b(reader) ?:
              throw b_2.j("backupCode", "backup_code",
              reader)
        }
      }
    }
    reader.l()
    // An absent key is rejected only after the whole object has been read.
    return BackupCodeRequest(
        backupCode = backupCode ?: throw b_2.e("backupCode", "backup_code",
            reader)
    )
  }

  public override fun d(writer: r7.s_2, value: BackupCodeRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.o("backup_code")
    stringAdapter.d(writer, value.backupCode)
    writer.l()
  }
}
