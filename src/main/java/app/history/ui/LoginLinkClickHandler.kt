/*
 * Handles a tap at a character offset by calling onLinkClick only when a "login" string annotation
 * covers that offset. Taps anywhere else do nothing.
 */
package app.history.ui

import androidx.compose.ui.text.AnnotatedString

class LoginLinkClickHandler(
    private val annotatedString: AnnotatedString,
    private val onLinkClick: () -> Unit
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val annotation = annotatedString
            .getStringAnnotations("login", position, position)
            .firstOrNull()
        if (annotation != null) {
            onLinkClick()
        }
    }
}
