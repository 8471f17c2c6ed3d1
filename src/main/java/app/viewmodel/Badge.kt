/*
 * Pairs an unread notice count with an optional time of the latest like.
 */
package app.viewmodel

data class Badge(val unreadNoticeCount: Int, val latestLikeTime: String?)
