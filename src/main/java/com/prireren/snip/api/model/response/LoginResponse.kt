/*
 * Login reply model; mfaMethod is read from "mfa_method" and falls back to its default.
 */
package com.prireren.snip.api.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LoginResponse (
    val token: String,
    val message: String,
    @Json(name = "mfa_method") val mfaMethod: String = "",
)
