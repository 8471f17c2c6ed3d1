/*
 * Moshi-mapped notice entry; each @Json annotation binds a snake_case JSON key to its camelCase
 * property.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class Notice(
    @Json(name = "is_viewd")
    val isViewd: Boolean,
    @Json(name = "notice_date")
    val noticeDate: String,
    @Json(name = "notice_id")
    val noticeId: Int,
    @Json(name = "title_text")
    val titleText: String
)
