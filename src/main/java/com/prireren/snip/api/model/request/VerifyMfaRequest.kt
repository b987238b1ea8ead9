package com.prireren.snip.api.model.request

import r7.Json
import r7.JsonClass

/**
 * Request to verify MFA code
 */
@JsonClass(generateAdapter = true)
data class VerifyMfaRequest(
    @Json(name = "pass_code")
    val passCode: String,
    val remember: Boolean = false
)
