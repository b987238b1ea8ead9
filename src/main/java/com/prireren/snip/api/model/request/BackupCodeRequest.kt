package com.prireren.snip.api.model.request

import r7.j_2
import r7.m_2

/**
 * The JSON key is backup_code, not the property name backupCode.
 */
@m_2(generateAdapter = true)
data class BackupCodeRequest(
    @j_2(name = "backup_code") val backupCode: String
)
