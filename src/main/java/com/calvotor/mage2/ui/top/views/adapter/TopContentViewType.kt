package com.calvotor.mage2.ui.top.views.adapter

/**
 * The item layouts of the top screen's content list. viewType is the RecyclerView view type. The
 * ordered sections are looked up by name (valueOf) from their order key.
 */
enum class TopContentViewType {
    NONE,
    NOTICE,
    BANNER_LARGE,
    BANNER_MEDIUM,
    BANNER_MAGAZINE,
    TODAY_TITLES,
    EVENTS,
    BONUS_EPISODES,
    RANKING,
    RESERVATION_COMICS,
    VIEWED_HISTORY,
    BLOCK_TYPE_A,
    BLOCK_TYPE_B,
    BLOCK_TYPE_C,
    BLOCK_TYPE_D,
    BLOCK_TYPE_E,
    FOOTER;

    val viewType: Int get() = ordinal
}
