package app.core.common.ui.top.views.type

/**
 * The item layouts of the top screen's list. type is the RecyclerView view type.
 */
enum class LayoutType {
    NONE,
    NOTICE,
    BANNER_LARGE,
    BANNER_MEDIUM,
    BANNER_MAGAZINE,
    TODAY_TITLE,
    EVENT,
    BONUS_EPISODE,
    RANKING,
    BLOCK_TYPE_A,
    BLOCK_TYPE_B,
    BLOCK_TYPE_C,
    BLOCK_TYPE_D,
    BLOCK_TYPE_E,
    FOOTER;

    val type: Int get() = ordinal
}
