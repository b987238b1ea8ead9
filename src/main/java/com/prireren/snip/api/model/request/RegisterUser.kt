package com.prireren.snip.api.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * When improve_prireren is absent from the JSON it reads as false.
 */
@JsonClass(generateAdapter = true)
data class RegisterUser(
    val email: String,
    val password: String,
    @Json(name = "improve_prireren") val improvePrireren: Boolean = false
)
