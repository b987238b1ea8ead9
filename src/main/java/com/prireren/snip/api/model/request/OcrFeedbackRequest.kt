/*
 * Request body rating an OCR result for a snip, using snake_case JSON keys, with optional
 * mistake-category flags and an optional comment.
 */
package com.prireren.snip.api.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OcrFeedbackRequest(
        @Json(name = "snip_id") val snipId: String,
        @Json(name = "ocr_feedback") val ocrFeedback: Int,
        @Json(name = "mistake_category") val mistakeCategory: MistakeCategory? = null,
        val comment: String? = "") {

    @JsonClass(generateAdapter = true)
    data class MistakeCategory(val recognition: Boolean, val formatting: Boolean, val other: Boolean)
}
