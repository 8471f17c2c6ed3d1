package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * @property genreId ジャンルID
 * @property sitemapTitleList タイトルリスト
 */
data class WebSitemapGenreTitleList(
    @Json(name = "genre_id")
    val genreId: Int,
    @Json(name = "sitemap_title_list")
    val sitemapTitleList: Array<WebSitemapTitleList>
)
