/*
 * Converts SnipWebConfig to and from a JSON object. Parsing walks the object's keys and matches
 * each one against a fixed option table. It reads each value with a shared type adapter and clears
 * one bit in a mask. If every key was seen, the primary constructor is called. Otherwise the
 * Kotlin defaults constructor, found once by reflection and then cached, receives the mask so that
 * absent keys get their declared defaults. Writing always emits all five keys in a fixed order.
 */
package com.prireren.snip.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SnipWebConfigJsonAdapter(moshi: Moshi) : JsonAdapter<SnipWebConfig>() {
  /**
   * The index of each name here is the value selectName returns, so this order must match the
   * branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("math_display_delimiters",
      "math_inline_delimiters", "idiomatic_eqn_arrays", "ocr_version", "include_diagrams")
  /**
   * One list adapter serves both delimiter properties, and one boolean adapter serves both flags.
   */
  private val listAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "mathDisplayDelimiters")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "idiomaticEqnArrays")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "ocrVersion")

  /**
   * Filled on the first parse that misses a key. Concurrent first calls may each look it up, which
   * only repeats equal work.
   */
  @Volatile
  private var constructorRef: Constructor<SnipWebConfig>? = null

  override fun fromJson(reader: JsonReader): SnipWebConfig {
    var mathDisplayDelimiters: List<String>? = null
    var mathInlineDelimiters: List<String>? = null
    // The two flags and the version start non-null because newInstance unboxes them into primitive
    // parameters. If their key is absent, the mask bit stays set and the starting value is
    // ignored.
    var idiomaticEqnArrays: Boolean? = false
    var ocrVersion: Int? = 0
    var includeDiagrams: Boolean? = false
    // Each bit is cleared once the matching property has been read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here instead of falling back to the default. A repeated
          // key overwrites the earlier value.
          mathDisplayDelimiters = listAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("mathDisplayDelimiters", "math_display_delimiters", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          mathInlineDelimiters = listAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("mathInlineDelimiters", "math_inline_delimiters", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          idiomaticEqnArrays = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("idiomaticEqnArrays", "idiomatic_eqn_arrays", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          ocrVersion = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("ocrVersion", "ocr_version", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          includeDiagrams = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("includeDiagrams", "include_diagrams", reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown keys are skipped along with their values, so extra fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing the five low bits turns -1 into -32. For example, if only ocr_version were absent,
    // bit 0x8 would stay set and mask0 would be -24.
    if (mask0 == -32) {
      // All properties were present, so the primary constructor is used directly
      return SnipWebConfig(
          mathDisplayDelimiters = mathDisplayDelimiters as List<String>,
          mathInlineDelimiters = mathInlineDelimiters as List<String>,
          idiomaticEqnArrays = idiomaticEqnArrays as Boolean,
          ocrVersion = ocrVersion as Int,
          includeDiagrams = includeDiagrams as Boolean
      )
    }
    // Missing properties take their defaults through the synthetic defaults constructor
    val localConstructor: Constructor<SnipWebConfig> = this.constructorRef
        ?: SnipWebConfig::class.java.getDeclaredConstructor(List::class.java, List::class.java,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter. Each set mask bit tells the constructor to use
    // the declared default for that position.
    return localConstructor.newInstance(mathDisplayDelimiters, mathInlineDelimiters,
        idiomaticEqnArrays, ocrVersion, includeDiagrams, mask0, null)
  }

  /**
   * Throws on a null value. All five keys are written every time, so the output never relies on
   * defaults.
   */
  override fun toJson(writer: JsonWriter, value: SnipWebConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("math_display_delimiters")
    listAdapter.toJson(writer, value.mathDisplayDelimiters)
    writer.name("math_inline_delimiters")
    listAdapter.toJson(writer, value.mathInlineDelimiters)
    writer.name("idiomatic_eqn_arrays")
    booleanAdapter.toJson(writer, value.idiomaticEqnArrays)
    writer.name("ocr_version")
    intAdapter.toJson(writer, value.ocrVersion)
    writer.name("include_diagrams")
    booleanAdapter.toJson(writer, value.includeDiagrams)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SnipWebConfig)"
}
