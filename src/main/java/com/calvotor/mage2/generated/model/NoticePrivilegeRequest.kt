/*
 * Request body carrying a single notice id, serialized by Moshi under the notice_id key.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class NoticePrivilegeRequest(
    @Json(name = "notice_id")
    val noticeId: Int
)
