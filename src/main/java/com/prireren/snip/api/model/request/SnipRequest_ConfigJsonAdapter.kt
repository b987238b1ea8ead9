/*
 * Converts SnipRequest.Config to and from a JSON object with snake_case keys using Moshi. fromJson
 * matches each key against the options table and hands the value to the list, Int, Boolean or
 * String adapter fetched from the Moshi instance at construction. While reading, it records in a
 * bitmask which of the eleven fields from ocr_version to enable_tables_fallback were seen. If all
 * eleven were present it calls the primary constructor. Otherwise it calls a cached reflective
 * default-argument constructor and passes it that mask. toJson always writes all fourteen keys
 * back in the same order.
 */
package com.prireren.snip.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SnipRequest_ConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SnipRequest.Config>() {
    /**
     * selectName returns a name's position in this list, and the when branches in fromJson and the
     * mask bits they clear are keyed to those positions, so inserting or reordering a name means
     * renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("math_display_delimiters",
            "math_inline_delimiters", "ocr_version", "rm_spaces", "rm_fonts", "include_smiles",
            "idiomatic_braces", "include_chemistry", "include_font_size", "enable_spell_check",
            "include_diagrams", "idiomatic_eqn_arrays", "enable_tables_fallback", "mmd_version")

    /**
     * This one adapter reads and writes both delimiter lists, even though only one property name
     * is passed to the lookup.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "mathDisplayDelimiters")

    private val ocrVersionAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "ocrVersion")

    /**
     * This single adapter is shared by all ten Boolean properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "rmSpaces")

    /**
     * The type allows null, but fromJson still rejects an explicit null for mmd_version, and a
     * missing key is also an error.
     */
    private val mmdVersionAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "mmdVersion")

    @Volatile
    private var constructorRef: Constructor<SnipRequest.Config>? = null

    /**
     * The placeholders 0 and false below only matter when their key is present; for an absent key
     * the mask bit stays set and the constructor's own default is used instead.
     */
    override fun fromJson(reader: JsonReader): SnipRequest.Config {
        var mathDisplayDelimiters: List<String>? = null
        var mathInlineDelimiters: List<String>? = null
        var ocrVersion: Int = 0
        var rmSpaces: Boolean = false
        var rmFonts: Boolean = false
        var includeSmiles: Boolean = false
        var idiomaticBraces: Boolean = false
        var includeChemistry: Boolean = false
        var includeFontSize: Boolean = false
        var enableSpellCheck: Boolean = false
        var includeDiagrams: Boolean = false
        var idiomaticEqnArrays: Boolean = false
        var enableTablesFallback: Boolean = false
        var mmdVersion: String? = null
        // All bits start set; bit n is cleared when the field at options index n is read, and only
        // indices 2 through 12 are tracked.
        var mask0 = -1
        // beginObject throws if the next token is not an object, so a JSON array or scalar never
        // reaches the loop.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key simply overwrites the earlier value, and an explicit JSON null
                // fails immediately through unexpectedNull rather than falling back to a default.
                0 -> mathDisplayDelimiters = listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("mathDisplayDelimiters",
                            "math_display_delimiters", reader)
                1 -> mathInlineDelimiters = listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("mathInlineDelimiters", "math_inline_delimiters",
                            reader)
                2 -> {
                    ocrVersion =
                            ocrVersionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ocrVersion",
                            "ocr_version", reader)
                    // For example, reading ocr_version turns -1 into -5 by clearing bit 2 (value
                    // 4).
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    rmSpaces =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rmSpaces",
                            "rm_spaces", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    rmFonts =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rmFonts",
                            "rm_fonts", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    includeSmiles =
                            booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("includeSmiles", "include_smiles", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    idiomaticBraces =
                            booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("idiomaticBraces", "idiomatic_braces", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    includeChemistry =
                            booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("includeChemistry", "include_chemistry", reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    includeFontSize =
                            booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("includeFontSize", "include_font_size", reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    enableSpellCheck =
                            booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("enableSpellCheck", "enable_spell_check", reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    includeDiagrams =
                            booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("includeDiagrams", "include_diagrams", reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    idiomaticEqnArrays =
                            booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("idiomaticEqnArrays", "idiomatic_eqn_arrays",
                                reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    enableTablesFallback =
                            booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("enableTablesFallback", "enable_tables_fallback",
                                reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                // mmd_version clears no mask bit, so it is handled like the two delimiter lists:
                // it must be present or construction fails with missingProperty.
                13 -> mmdVersion = mmdVersionAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("mmdVersion", "mmd_version", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Names outside the options table are dropped together with their whole value,
                    // nested or not, so extra server fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8189 is -1 with bits 2 through 12 cleared (8188 = 0x1FFC), meaning every defaultable
        // field was read. If rm_fonts alone is absent, bit 4 stays set, giving -8173, and the else
        // path runs.
        if (mask0 == -8189) {
            return SnipRequest.Config(
                    mathDisplayDelimiters = mathDisplayDelimiters ?:
                            throw Util.missingProperty("mathDisplayDelimiters",
                                "math_display_delimiters", reader),
                    mathInlineDelimiters = mathInlineDelimiters ?:
                            throw Util.missingProperty("mathInlineDelimiters",
                                "math_inline_delimiters", reader),
                    ocrVersion = ocrVersion,
                    rmSpaces = rmSpaces,
                    rmFonts = rmFonts,
                    includeSmiles = includeSmiles,
                    idiomaticBraces = idiomaticBraces,
                    includeChemistry = includeChemistry,
                    includeFontSize = includeFontSize,
                    enableSpellCheck = enableSpellCheck,
                    includeDiagrams = includeDiagrams,
                    idiomaticEqnArrays = idiomaticEqnArrays,
                    enableTablesFallback = enableTablesFallback,
                    mmdVersion = mmdVersion ?: throw Util.missingProperty("mmdVersion", "mmd_version",
                            reader)
            )
        } else {
            // The parameter list matches the Kotlin default-argument constructor: the fourteen
            // properties, then an Int mask, then the marker type. If two threads race here, both
            // may do the lookup, and the reference stored last is kept.
            val localConstructor: Constructor<SnipRequest.Config>? = this.constructorRef ?:
                    SnipRequest.Config::class.java.getDeclaredConstructor(List::class.java,
                            List::class.java, Int::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The trailing null fills the marker parameter. Set bits in mask0 tell the constructor
            // which arguments to replace with their declared defaults. Required fields are still
            // null-checked first, so a missing delimiter list or mmd_version throws before any
            // reflection call.
            return localConstructor!!.newInstance(
                    mathDisplayDelimiters ?: throw Util.missingProperty("mathDisplayDelimiters",
                        "math_display_delimiters", reader),
                    mathInlineDelimiters ?: throw Util.missingProperty("mathInlineDelimiters",
                        "math_inline_delimiters", reader),
                    ocrVersion,
                    rmSpaces,
                    rmFonts,
                    includeSmiles,
                    idiomaticBraces,
                    includeChemistry,
                    includeFontSize,
                    enableSpellCheck,
                    includeDiagrams,
                    idiomaticEqnArrays,
                    enableTablesFallback,
                    mmdVersion ?: throw Util.missingProperty("mmdVersion", "mmd_version", reader),
                    mask0,
                    null
            )
        }
    }

    /**
     * The adapter does not accept null itself, so callers that may pass null must wrap it with
     * nullSafe(), as the exception text says.
     */
    override fun toJson(writer: JsonWriter, value: SnipRequest.Config?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including false Booleans and a zero ocr_version, so a round
        // trip turns defaulted fields into explicit keys.
        writer.beginObject()
        writer.name("math_display_delimiters")
        listOfStringAdapter.toJson(writer, value.mathDisplayDelimiters)
        writer.name("math_inline_delimiters")
        listOfStringAdapter.toJson(writer, value.mathInlineDelimiters)
        writer.name("ocr_version")
        ocrVersionAdapter.toJson(writer, value.ocrVersion)
        writer.name("rm_spaces")
        booleanAdapter.toJson(writer, value.rmSpaces)
        writer.name("rm_fonts")
        booleanAdapter.toJson(writer, value.rmFonts)
        writer.name("include_smiles")
        booleanAdapter.toJson(writer, value.includeSmiles)
        writer.name("idiomatic_braces")
        booleanAdapter.toJson(writer, value.idiomaticBraces)
        writer.name("include_chemistry")
        booleanAdapter.toJson(writer, value.includeChemistry)
        writer.name("include_font_size")
        booleanAdapter.toJson(writer, value.includeFontSize)
        writer.name("enable_spell_check")
        booleanAdapter.toJson(writer, value.enableSpellCheck)
        writer.name("include_diagrams")
        booleanAdapter.toJson(writer, value.includeDiagrams)
        writer.name("idiomatic_eqn_arrays")
        booleanAdapter.toJson(writer, value.idiomaticEqnArrays)
        writer.name("enable_tables_fallback")
        booleanAdapter.toJson(writer, value.enableTablesFallback)
        writer.name("mmd_version")
        mmdVersionAdapter.toJson(writer, value.mmdVersion)
        writer.endObject()
    }

    /**
     * The initial capacity of 40 matches the length of the fixed text,
     * "GeneratedJsonAdapter(SnipRequest.Config)".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("SnipRequest.Config")
        append(')')
    }
}
