package mage.app.core.data.entity

/** Whether the session's user is logged in, as the server's user info last told it. */
data class LoginState(val isLoggedIn: Boolean)
