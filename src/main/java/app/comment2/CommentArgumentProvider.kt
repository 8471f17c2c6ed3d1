/*
 * Returns one PostCommentFragment argument picked by action: 0 the episode id, 1 the episode
 * title, any other the title id, defaulting to 0 or "".
 */
package app.comment2

class CommentArgumentProvider(
    private val fragment: PostCommentFragment,
    private val action: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (action) {
            0 -> fragment.arguments?.getInt("episode_id") ?: 0

            1 -> fragment.arguments?.getString("episode_title") ?: ""

            else -> fragment.arguments?.getInt("title_id") ?: 0
        }
    }
}
