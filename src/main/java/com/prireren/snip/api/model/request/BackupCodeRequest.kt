/*
 * Request body carrying one backup code, sent under the JSON key backup_code.
 */
package com.prireren.snip.api.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackupCodeRequest(
    @Json(name = "backup_code") val backupCode: String
)
