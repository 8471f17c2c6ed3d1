package app.viewer.model

import app.comic.model.Page

/** One comic page, or two side by side ([pageCount] 2, [secondPage] set). */
class BannerItem(
    val pageCount: Int,
    val page: Page,
    val secondPage: Page?,
    val episodeId: Long?,
    val adCount: Int,
    val commentCount: Int? = null
) : ViewerListItem(0, page.index) {
    constructor(page: Page, commentCount: Int?) : this(1, page, null, null, 0, commentCount)

    override fun getCount(): Int = pageCount

    /** The page a holder shows first, and the seed its tiles are unscrambled with. */
    val banner: Page get() = page
    val startTime: Long? get() = page.scrambleSeed
}
