package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * @param titleName 作品名
 * @param twitterPostText Twitter 投稿文章
 * @param url URL
 */
data class TitleShare (

    @Json(name = "title_name")
    val titleName: String,

    @Json(name = "twitter_post_text")
    val twitterPostText: String,

    @Json(name = "url")
    val url: String

)
