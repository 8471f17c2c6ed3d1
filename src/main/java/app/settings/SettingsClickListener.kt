/*
 * Routes clicks on the settings screen to a single action fixed by the kind given at construction.
 * Logout navigates to LogoutFragment, notification settings opens the system notification page for
 * this app and its push channel through safedkStartActivity, and cache deletion picks a dialog
 * from the cached size in the fragment's view model and the bookshelf task list. Every other kind
 * observes the fragment's state with a SettingsActionCallback. Dialog answers return through the
 * result listener keys given to DialogFactory.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.purchase.BookshelfRepository
import com.kodansha.kmanga.R
import com.safedk.android.utils.Logger

/**
 * Click handling for the settings screen.
 */
public class SettingsClickListener(
    private val fragment: SettingsFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // kind selects the action: 0 logout, 1 notification settings, 2 cache deletion, and any
        // other value (the account deletion) loads the account's assets for its first dialog.
        when (kind) {
            0 -> {
                // With no dialog host the click does nothing.
                val host = fragment.dialogHost()
                if (host != null) {
                    host.navigate(LogoutFragment())
                }
            }

            1 -> {
                val context = fragment.requireContext()
                val intent = Intent().apply {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    // The literal key equals Settings.EXTRA_CHANNEL_ID; together with the package
                    // extra it points the system page at this app's push channel.
                    putExtra("android.provider.extra.CHANNEL_ID", context.getString(R.string.remote_push_channel_id))
                    putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                }
                safedkStartActivity(context, intent)
            }

            2 -> {
                // Check cache is deletable
                val fileSize = fragment.viewModel.resultLiveData.value
                // A null value ignores the click; otherwise it is cast to Number, so any numeric
                // type is accepted.
                if (fileSize != null) {
                    // Example: size 0 gives the OK-only no-deletable dialog; size 2048 with no
                    // bookshelf task gives the OK/Cancel confirmation; size 2048 while a task is
                    // listed shows no dialog at all.
                    if ((fileSize as Number).toLong() <= 0L) {
                        // Present no-deletable dialog
                        val dialog = DialogFactory.newResDialog(
                            titleResId = R.string.common_dialog_title_confirm,
                            messageResId = R.string.settings_dialog_message_no_deletable_cache,
                            cancelable = false,
                            dialogType = DialogType.DIALOG_OK,
                            resultListenerKey = "request_key_no_deletable_cache_dialog",
                        )
                        fragment.dialogHost()?.showDialog(dialog)
                    } else if (BookshelfRepository.tasks.firstOrNull() == null) {
                        // Present confirmation dialog
                        val dialog = DialogFactory.newResDialog(
                            titleResId = R.string.common_dialog_title_confirm,
                            messageResId = R.string.settings_dialog_message_delete_cache_confirm,
                            cancelable = false,
                            dialogType = DialogType.DIALOG_OK_CANCEL,
                            resultListenerKey = "request_key_delete_cache_confirm_dialog",
                        )
                        fragment.dialogHost()?.showDialog(dialog)
                    }
                }
            }

            else -> {
                // viewLifecycleOwner throws IllegalStateException if read while the fragment has
                // no view.
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                fragment.observeState(viewLifecycleOwner, SettingsActionCallback(fragment, 6))
            }
        }
    }

    public companion object {
        /**
         * JvmStatic exposes the helper as a static method to Java callers.
         */
        @JvmStatic
        public fun safedkStartActivity(
            context: Context,
            intent: Intent?,
        ) {
            // The fixed message is logged before the null check, so it appears even when nothing
            // is launched.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent returns without starting anything.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
