/*
 * Supplies one of PostCommentConfirmDialog's string arguments on demand, chosen by kind; only the
 * comment falls back to an empty string, while the other three may be null.
 */
package app.dialog

class CommentArgumentLambda(
    private val owner: PostCommentConfirmDialog,
    private val kind: Int,
) : () -> String? {
    override fun invoke(): String? {
        val args = owner.arguments
        return when (kind) {
            0 -> args?.getString("comment") ?: ""
            1 -> args?.getString("iconUrl")
            2 -> args?.getString("name")
            else -> args?.getString("nationalFlag")
        }
    }
}
