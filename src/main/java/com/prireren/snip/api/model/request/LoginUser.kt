/*
 * Request body holding the email and password used to log in.
 */
package com.prireren.snip.api.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginUser(val email: String, val password: String)
