/*
 * Snip result model; @Json maps its snake_case keys. confidence, autoRotateConfidence, images and
 * originalLocal have defaults, while detectionList, errors, latex and text accept null.
 */
package com.prireren.snip.api.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SnipResponse (
    val confidence: Double=0.0,
    @Json(name = "created_at") val createdAt: String,
    val status: String,
    @Json(name= "detection_list") val detectionList: List<String>?,
    val errors: List<ErrorItem>?,
    val id: String,
    val images: Images?=null,
    val latex: String?,
    @Json(name= "modified_at") val modifiedAt: String,
    val text: String?,
    @Json(name = "auto_rotate_confidence") val autoRotateConfidence: Double=0.0,
    @Json(name="original_local") val originalLocal: Image=Image(),
)
