package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * Id lists may hold null entries, and pointBackText defaults to null. Array fields make the
 * generated equals compare by identity, not contents.
 */
data class GetTitleSupplementResponse(
    @JsonName(name = "author_title_id_list")
    val authorTitleIdList: Array<Int?>,

    @JsonName(name = "recommend_title_id_list")
    val recommendTitleIdList: Array<Int?>,

    @JsonName(name = "event_id_list")
    val eventIdList: Array<Int?>,

    @JsonName(name = "title_list")
    val titleList: Array<Title>,

    @JsonName(name = "event_list")
    val eventList: Array<EventInfo>,

    @JsonName(name = "error_message")
    val errorMessage: String,

    @JsonName(name = "response_code")
    val responseCode: Int,

    @JsonName(name = "status")
    val status: String,

    @JsonName(name = "point_back_text")
    val pointBackText: String? = null
)
