package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Both arrays make generated equals and hashCode use array reference, not contents.
 */
data class GetViewedTitleListResponse(

    @k_2(name = "viewed_title_list")
    val viewedTitleList: Array<ViewedTitle>,

    @k_2(name = "title_list")
    val titleList: Array<Title>,

    @k_2(name = "error_message")
    val errorMessage: String,

    @k_2(name = "response_code")
    val responseCode: Int,

    @k_2(name = "status")
    val status: String,

    )
