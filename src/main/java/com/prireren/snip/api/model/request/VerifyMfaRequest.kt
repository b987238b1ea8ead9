package com.prireren.snip.api.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request to verify MFA code
 */
@JsonClass(generateAdapter = true)
data class VerifyMfaRequest(
    @Json(name = "pass_code")
    val passCode: String,
    val remember: Boolean = false
)
