package mage.app.core.data.entity

/** The user info that the settings screen shows: the login state and whether push notices are on. */
data class UserData(val isLoggedIn: Boolean?, val pushNotificationNotice: Boolean?)
