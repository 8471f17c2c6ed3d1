package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * The three lists are separate arrays; equality compares them by reference, not by contents.
 */
data class GetWebSitemapResponse(
    @k_2(name = "newest_title_list")
    val newestTitleList: Array<WebSitemapTitleList>,
    @k_2(name = "free_title_list")
    val freeTitleList: Array<WebSitemapTitleList>,
    @k_2(name = "genre_title_list")
    val genreTitleList: Array<WebSitemapGenreTitleList>,
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String
)
