package app.banner.list

/**
 * The sections of the top screen that the server's order list names by key. Each name is also a
 * TopContentViewType, which gives the section's row layout. The editor blocks are ordered by
 * their block group id and take their type from the order's type instead.
 */
enum class BlockType(val blockKey: String) {
    NONE(""),
    TODAY_TITLES("today_title"),
    RANKING("ranking"),
    BANNER_LARGE("banner_large"),
    BANNER_MEDIUM("banner_medium"),
    BANNER_MAGAZINE("banner_magazine"),
    EVENTS("event"),
    BONUS_EPISODES("bonus_episode"),
    RESERVATION_COMICS("comic_reservation"),
    VIEWED_HISTORY("viewed_history"),
    BLOCK_TYPE_A("block_type_a"),
    BLOCK_TYPE_B("block_type_b"),
    BLOCK_TYPE_C("block_type_c"),
    BLOCK_TYPE_D("block_type_d"),
    BLOCK_TYPE_E("block_type_e");

    companion object {
        /** The order key of the section at [ordinal] (3, 4 and 5 are the banner sections). */
        @JvmStatic
        fun keyOf(ordinal: Int): String = entries[ordinal].blockKey
    }
}
