package app.shared.core.measurement

/**
 * The screens whose views are sent to the analytics trackers (sendScreenViewForMeasurement).
 * index is the 1-based index of the screen's name in ApiLookups.getScreenName (TOP_TOP is
 * "mgsv_0101_top_top").
 */
enum class MeasurementScreen(val index: Int) {
    TOP_TOP(1),
    TUTORIAL_TOP(2),
    RANKING_TOP(4),
    EVENT_TOP(5),
    SERIAL_TOP(6),
    FAV_ALL(8),
    FAV_FREE(9),
    FAV_CHARGED(10),
    FAV_PAID(11),
    FAV_RECOMMEND(13),
    MYPAGE_TOP(18),
    SHOP_TOP(19),
    INFO_TOP(20),
    BROWSEHISTORY_TOP(21),
    PURCHASED_TOP(23),
    MAG_TOP(27),
    MAG_SUBSCRIBEINFO(29),
    MAG_SUBSCRIBED(30),
    MAG_TITLES(31),
    VIEWER_TOP(33),
    VIEWER_LAST(34),
    VIEWER_AD(35),
    VIEWER_COMPLETED(38),
    TITLEDETAIL_TOP(39),
    TITLEDETAIL_EPISODELIST(41),
    SEARCH_TOP(47),
    SEARCH_NORESULT(48),
    GACHA_TOP(54),
    POST_COMMENT_HISTORY_TOP(58),
    COMMENT_TOP(59),
    COMMENT_INPUT(60),
    COMMENT_INPUT_CHECK(61),
}
