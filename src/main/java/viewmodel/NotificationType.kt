package viewmodel

/**
 * Kinds of the slide-down notification, the `notifyType` of a NotifyMessage (the `type` that
 * ResultHolder.postResult posts: 1 a point use, 2 points got, 4 tickets got). Other values get the
 * ticket background and no icon.
 */
object NotificationType {
    const val NOTIFICATION_TYPE_POINT = 1
    const val NOTIFICATION_TYPE_POINT_OTHER = 2
    const val NOTIFICATION_TYPE_TICKET_BONUS = 3
    const val NOTIFICATION_TYPE_TICKET_PURCHASE = 4
    const val NOTIFICATION_TYPE_TICKET_OTHER = 5
    const val NOTIFICATION_TYPE_TICKET_ALREADY_USED = 6
    const val NOTIFICATION_TYPE_TICKET_INFO = 7
}
