package app.comic.model

/**
 * 書籍サマリ。
 *
 * @param id 書籍ID。
 * @param name 書籍名。
 * @param author 著者名。
 * @param bookCoverUrl 表紙画像URL。
 * @param episodeCount エピソード数。
 * @param publishedAt 公開日時。
 */
 class BookSummary(
    val id: String,
    val name: String,
    val author: String,
    val bookCoverUrl: String,
    val episodeCount: Int,
    val publishedAt: Long
)
