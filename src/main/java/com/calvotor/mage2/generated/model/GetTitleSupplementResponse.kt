/*
 * Maps a JSON response carrying nullable ID arrays, Title and EventInfo arrays and status fields
 * onto Kotlin properties through Moshi key names.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Data-class equality compares these arrays by reference, and pointBackText defaults to null when
 * the key is omitted.
 */
data class GetTitleSupplementResponse(
    @Json(name = "author_title_id_list")
    val authorTitleIdList: Array<Int?>,

    @Json(name = "recommend_title_id_list")
    val recommendTitleIdList: Array<Int?>,

    @Json(name = "event_id_list")
    val eventIdList: Array<Int?>,

    @Json(name = "title_list")
    val titleList: Array<Title>,

    @Json(name = "event_list")
    val eventList: Array<EventInfo>,

    @Json(name = "error_message")
    val errorMessage: String,

    @Json(name = "response_code")
    val responseCode: Int,

    @Json(name = "status")
    val status: String,

    @Json(name = "point_back_text")
    val pointBackText: String? = null
)
