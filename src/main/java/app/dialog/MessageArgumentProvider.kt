/*
 * Returns one SimpleOkDialogFragment argument chosen by id: 0 the message, 1 the title, any other
 * the back-cancel flag. It defaults to an empty string or false when there are no arguments.
 */
package app.dialog

class MessageArgumentProvider(private val fragment: SimpleOkDialogFragment, private val id: Int) : () -> Any {
    override fun invoke(): Any {
        when (id) {
            0 -> return fragment.arguments?.getString("key_message") ?: ""
            1 -> return fragment.arguments?.getString("key_title_id") ?: ""
            else -> return fragment.arguments?.getBoolean("key_use_back_cancel") ?: false
        }

    }
}
