package app.core.data.common.entity

import viewmodel.NotificationType as NotifyTypes

/** Kinds of the slide-down notification that the screens post, each with the notify type that the bar shows. */
class NotificationType {
    enum class Kind(val value: Int) {
        GET_POINT(NotifyTypes.NOTIFICATION_TYPE_POINT_OTHER),
        GET_TICKET(NotifyTypes.NOTIFICATION_TYPE_TICKET_PURCHASE);

        companion object {
            /** The kind of [value]; a value of no kind gives null. */
            fun of(value: Int): Kind? = entries.firstOrNull { it.value == value }
        }
    }
}
