package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * @param titleName 作品名
 * @param twitterPostText Twitter 投稿文章
 * @param url URL
 */
data class TitleShare (

    @k_2(name = "title_name")
    val titleName: String,

    @k_2(name = "twitter_post_text")
    val twitterPostText: String,

    @k_2(name = "url")
    val url: String

)
