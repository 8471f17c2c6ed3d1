package app.shared.core.measurement

/**
 * The screens whose views are sent to the analytics trackers (sendScreenViewForMeasurement).
 * code is the screen name the trackers receive.
 */
enum class MeasurementScreen {
    BROWSEHISTORY_TOP,
    COMMENT_INPUT,
    COMMENT_INPUT_CHECK,
    COMMENT_TOP,
    EVENT_TOP,
    FAV_ALL,
    FAV_CHARGED,
    FAV_FREE,
    FAV_PAID,
    FAV_RECOMMEND,
    GACHA_TOP,
    INFO_TOP,
    MAG_SUBSCRIBED,
    MAG_SUBSCRIBEINFO,
    MAG_TITLES,
    MAG_TOP,
    MYPAGE_TOP,
    POST_COMMENT_HISTORY_TOP,
    PURCHASED_TOP,
    RANKING_TOP,
    SEARCH_TOP,
    SERIAL_TOP,
    SHOP_TOP,
    TITLEDETAIL_EPISODELIST,
    TITLEDETAIL_TOP,
    TOP_TOP,
    TUTORIAL_TOP,
    VIEWER_AD,
    VIEWER_COMPLETED,
    VIEWER_LAST,
    VIEWER_TOP;

    val code: String = name.lowercase()
}
