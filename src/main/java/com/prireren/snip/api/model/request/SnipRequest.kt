/*
 * The request body for a snip, serialized by Moshi through generated adapters that map camelCase
 * properties to the snake_case keys named in @Json. It holds a required Config, optional Metadata
 * and source string, and output formats that default to "text" and "data". Action only lists mode
 * strings and is not a field of the request.
 */
package com.prireren.snip.api.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SnipRequest(
        val config: Config,
        val metadata: Metadata? = null,
        val src: String? = null,
        val formats: List<String> = listOf("text", "data")
) {
    /**
     * Only the two delimiter lists and mmdVersion have no default, so callers must supply them.
     * Every other option has a default, with ocrVersion at 2 and each flag false except rmSpaces.
     */
    @JsonClass(generateAdapter = true)
    data class Config(
            @Json(name = "math_display_delimiters") val mathDisplayDelimiters: List<String>,
            @Json(name = "math_inline_delimiters") val mathInlineDelimiters: List<String>,
            @Json(name = "ocr_version") val ocrVersion: Int = 2,
            @Json(name = "rm_spaces") val rmSpaces: Boolean = true,
            @Json(name = "rm_fonts") val rmFonts: Boolean = false,
            @Json(name = "include_smiles") val includeSmiles: Boolean = false,
            @Json(name = "idiomatic_braces") val idiomaticBraces: Boolean = false,
            @Json(name = "include_chemistry") val includeChemistry: Boolean = false,
            @Json(name = "include_font_size") val includeFontSize: Boolean = false,
            @Json(name = "enable_spell_check") val enableSpellCheck: Boolean = false,
            @Json(name = "include_diagrams") val includeDiagrams: Boolean = false,
            @Json(name = "idiomatic_eqn_arrays") val idiomaticEqnArrays: Boolean = false,
            @Json(name = "enable_tables_fallback") val enableTablesFallback: Boolean = false,
            @Json(name = "mmd_version") val mmdVersion: String
    )

    /**
     * None of these fields has a default or is nullable, so the generated adapter rejects JSON
     * that lacks any of them.
     */
    @JsonClass(generateAdapter = true)
    data class Metadata(
            val count: Int,
            val platform: String,
            @Json(name = "app_version") val appVersion: String,
            @Json(name = "input_type") val inputType: String
    )

    /**
     * value() returns the string each mode carries; CROP_BRACKET's string includes square
     * brackets, unlike the others.
     */
    enum class Action(private val property: String) {
        FULL_PAGE("full_page"),
        CROP("crop"),
        DRAW("draw"),
        CROP_BRACKET("[crop]");

        fun value() = property
    }
}
