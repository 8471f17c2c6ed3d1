package com.calvotor.mage2.ui.common.views

/**
 * What an episode badge says: free, bought, rented, readable with points, readable with a ticket,
 * or carrying a point present.
 */
enum class BadgeType {
    FREE,
    PURCHASED,
    RENTED,
    USE_POINT,
    TICKET_USABLE,
    POINT_PRESENT,
}
