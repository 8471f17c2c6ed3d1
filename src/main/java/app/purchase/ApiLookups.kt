/*
 * Turns 1-based indices into fixed values through `when` tables, with one function per kind of
 * value, and every such function throws NullPointerException for an index outside its listed
 * range. getConfigValue goes further: after mapping the index to a key, it reads the string from
 * the RemoteSettings parameter handler. It tries the activated cache first, then the defaults
 * cache, and otherwise logs the miss and returns an empty string. formatNumber is the one function
 * that takes no index.
 */
package app.purchase

import config.ParameterHandler
import java.text.NumberFormat
import settings.RemoteSettings

/** Maps 1-based type indices to their config keys, screen names, property names and codes. */
object ApiLookups {

    /**
     * Valid indices are 1 through 67, each giving a different screen name; for example, 33 gives
     * "mgsv_1601_viewer_top", while 0 or 68 falls to the else branch and throws.
     */
    fun getScreenName(index: Int): String = when (index) {
        1 -> "mgsv_0101_top_top"
        2 -> "mgsv_0000_tutorial_top"
        3 -> "mgsv_1401_help_top"
        4 -> "mgsv_1901_ranking_top"
        5 -> "mgsv_2001_event_top"
        6 -> "mgsv_0201_serial_top"
        7 -> "mgsv_0301_books"
        8 -> "mgsv_0301_fav_all"
        9 -> "mgsv_0301_fav_free"
        10 -> "mgsv_0301_fav_charged"
        11 -> "mgsv_0301_fav_paid"
        12 -> "mgsv_0301_fav_newcomic"
        13 -> "mgsv_0302_fav_recommend"
        14 -> "mgsv_0302_books_purchased"
        15 -> "mgsv_0302_books_purchased_titledetail"
        16 -> "mgsv_0302_books_purchased_titledetail_c"
        17 -> "mgsv_0306_books_browsehistory_top"
        18 -> "mgsv_0401_mypage_top"
        19 -> "mgsv_0501_pointshop_top"
        20 -> "mgsv_0901_info_top"
        21 -> "mgsv_1001_browsehistory_top"
        22 -> "mgsv_1001_newbook"
        23 -> "mgsv_1101_purchased_top"
        24 -> "mgsv_1101_purchased_titledetail_top"
        25 -> "mgsv_1101_purchased_titledetail_comic"
        26 -> "mgsv_2201_popup_top"
        27 -> "mgsv_1501_mag_top"
        28 -> "mgsv_1501_mag_purchased"
        29 -> "mgsv_1504_mag_subscribeinfo"
        30 -> "mgsv_1502_mag_subscribed"
        31 -> "mgsv_1506_mag_titles"
        32 -> "mgsv_1507_mag_backnumber"
        33 -> "mgsv_1601_viewer_top"
        34 -> "mgsv_1601_viewer_last"
        35 -> "mgsv_1601_viewer_ad"
        36 -> "mgsv_1601_viewer_c_top"
        37 -> "mgsv_1602_viewer_c_table"
        38 -> "mgsv_1604_viewer_completed"
        39 -> "mgsv_1701_titledetail_top"
        40 -> "mgsv_1701_titledetail_comic"
        41 -> "mgsv_1701_titledetail_episodelist"
        42 -> "mgsv_1703_bulkpurchase_top"
        43 -> "mgsv_1704_titledetail_detailedInfo"
        44 -> "mgsv_1707_titledetail_comic_bulkpurchase"
        45 -> "mgsv_1708_titledetail_comic_all"
        46 -> "mgsv_1709_titledetail_comic_voldetail"
        47 -> "mgsv_1801_search_top"
        48 -> "mgsv_1802_search_noresult"
        49 -> "mgsv_1804_alltitle_top"
        50 -> "mgsv_1605_purchase_dialog"
        51 -> "mgsv_2301_loginbonus_top"
        52 -> "mgsv_0000_unsupported_os_setting"
        53 -> "mgsv_0000_unsupported_app_version"
        54 -> "mgsv_0000_gacha_top"
        55 -> "mgsv_0000_push_explain"
        56 -> "mgsv_0601_profile_top"
        57 -> "mgsv_3001_profileicon"
        58 -> "mgsv_3101_commenthistory"
        59 -> "mgsv_3301_comment_top"
        60 -> "mgsv_3401_comment_input"
        61 -> "mgsv_3401_comment_input_check"
        62 -> "mgsv_2801_account_suspension"
        63 -> "mgsv_1712_comic_purchase_dialog"
        64 -> "mgsv_1713_comic_bulkpurchase"
        65 -> "mgsv_1701_titledetail_res_dialog"
        66 -> "mgsv_1708_titledetail_res_dialog"
        67 -> "mgsv_1709_titledetail_res_dialog"
        else -> throw NullPointerException()
    }

    /**
     * Valid indices are 1 through 21; for example, 5 gives "user_id" and 21 gives
     * "titledescriptor".
     */
    fun getUserPropertyName(index: Int): String = when (index) {
        1 -> "billing"
        2 -> "gender"
        3 -> "localpush"
        4 -> "account"
        5 -> "user_id"
        6 -> "platform"
        7 -> "birthyear"
        8 -> "days_in_a_row"
        9 -> "favorite_count"
        10 -> "boot_num"
        11 -> "created_date"
        12 -> "push_os_config"
        13 -> "offline"
        14 -> "idfa"
        15 -> "login_terminal"
        16 -> "user_status"
        17 -> "purchaser"
        18 -> "unpurchased_point_days"
        19 -> "point_inequality"
        20 -> "title_count"
        21 -> "titledescriptor"
        else -> throw NullPointerException()
    }

    /**
     * Only four indices are accepted: 1 and 2 give false, and 3 and 4 give true.
     */
    fun isAdNetworkActive(index: Int): Boolean = when (index) {
        1 -> false
        2 -> false
        3 -> true
        4 -> true
        else -> throw NullPointerException()
    }

    /**
     * The index is a position, not the code itself: 1 gives 0, 3 gives 101, 6 gives 1002 and 17
     * gives 9999.
     */
    fun getErrorCode(index: Int): Int = when (index) {
        1 -> 0
        2 -> 1
        3 -> 101
        4 -> 102
        5 -> 103
        6 -> 1002
        7 -> 1003
        8 -> 1004
        9 -> 1007
        10 -> 1008
        11 -> 1009
        12 -> 2001
        13 -> 2002
        14 -> 2003
        15 -> 2004
        16 -> 2005
        17 -> 9999
        else -> throw NullPointerException()
    }

    /**
     * Indices 1 through 9 select the key, and the result is never null, since a miss in both
     * caches ends in an empty string.
     */
    fun getConfigValue(index: Int): String {
        val key = when (index) {
            1 -> "recommend"
            2 -> "imagedl_timeout"
            3 -> "adnw_fluct"
            4 -> "adnw_applovin"
            5 -> "purchase_dialog"
            6 -> "charges"
            7 -> "episode_purchase"
            8 -> "push_setguide"
            9 -> "loginbonus"
            else -> throw NullPointerException()
        }
        // Both caches come from the same handler of the RemoteSettings singleton, and the
        // activated cache is consulted before the defaults.
        val handler = RemoteSettings.getInstance().parameterHandler
        val activatedCache = handler.activatedCache
        var value = ParameterHandler.getStringFromCache(activatedCache, key)
        // Listeners are called only when the activated cache has the key, and they receive that
        // cache's configs; a value taken from the defaults, or the empty fallback, calls no
        // listener.
        if (value != null) {
            // An activated value was found: tell the listeners about it.
            handler.callListeners(key, activatedCache.getConfigs())
        } else {
            value = ParameterHandler.getStringFromCache(handler.defaultsCache, key)
            if (value == null) {
                // The miss is logged with the type name "String" before the fallback, so a key
                // absent from both caches is recorded instead of throwing.
                ParameterHandler.logMissingParameter(key, "String")
                value = ""
            }
        }
        return value
    }

    /**
     * Returns its input for the two accepted indices (1 gives 1, 2 gives 2); any other index
     * throws.
     */
    fun getTypeCode(index: Int): Int = when (index) {
        1 -> 1
        2 -> 2
        else -> throw NullPointerException()
    }

    /** value with the default locale's grouping, 1234 as "1,234". */
    fun formatNumber(value: Int): String = NumberFormat.getNumberInstance().format(value)
}
