package com.prireren.snip.api.model.request

import r7.m_2

/**
 * With no name annotation, the JSON key is the property name, email.
 */
@m_2(generateAdapter = true)
data class EmailRequest(
    val email: String
)
