package com.prireren.snip.api.model.request

import j6.j_2
import j6.o_2

@o_2(generateAdapter = true)
data class SnipRequest(
        val config: Config,
        val metadata: Metadata? = null,
        val src: String? = null
) {
    @o_2(generateAdapter = true)
    data class Config(
            @j_2(name = "math_display_delimiters") val mathDisplayDelimiters: List<String>,
            @j_2(name = "math_inline_delimiters") val mathInlineDelimiters: List<String>,
            @j_2(name = "ocr_version") val ocrVersion: Int? = null,
            @j_2(name = "rm_spaces") val rmSpaces: Boolean,
            @j_2(name = "rm_fonts") val rmFonts: Boolean = false
    )

    @o_2(generateAdapter = true)
    data class Metadata(
            val count: Int,
            val platform: String?,
            val app_version: String,
            val input_type: String
    )

    /**
     * getProperty() returns the string each mode carries; CROP_BRACKET's string includes square
     * brackets, unlike the others.
     */
    enum class CaptureMode(private val property: String) {
        FULL_PAGE("full_page"),
        CROP("crop"),
        DRAW("draw"),
        CROP_BRACKET("[crop]");

        fun getProperty() = property
    }
}
