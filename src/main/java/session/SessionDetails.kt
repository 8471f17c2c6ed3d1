/*
 * Immutable value holding a session id, with data-class equality and copy.
 */
package session

data class SessionDetails(
    val sessionId: String
)
