/*
 * Describes a request configuration that Moshi serializes with snake_case keys. It holds two
 * delimiter pairs, two flags and a version number, and each one has a default, so a JSON object
 * may omit any key.
 */
package com.prireren.snip.api.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SnipWebConfig(
    @Json(name = "math_display_delimiters") val mathDisplayDelimiters: List<String> = listOf(
        "\$\$\n",
        "\n\$\$"
    ),
    @Json(name = "math_inline_delimiters") val mathInlineDelimiters: List<String> = listOf("$", "$"),
    @Json(name = "idiomatic_eqn_arrays") val idiomaticEqnArrays: Boolean = true,
    @Json(name = "ocr_version") val ocrVersion: Int = 2,
    @Json(name = "include_diagrams") val includeDiagrams: Boolean = true
)
