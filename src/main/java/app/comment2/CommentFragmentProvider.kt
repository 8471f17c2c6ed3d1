/*
 * Supplies, by type, values read from the fragment's arguments or a navigation action, with
 * defaults when arguments or keys are absent.
 */
package app.comment2

import android.os.Bundle
import app.comic.model.ToggleState
import com.calvotor.mage2.ui.comment.fragments.CommentFragmentBase.SortOrder as CommentSortType
import app.navigation.FragmentNavigator
import app.settings.ProfileFragment
import com.facebook.appevents.EnumUtils

// `type` selects which value or action of the fragment is provided.
class CommentFragmentProvider(
    private val fragment: CommentListFragment,
    private val type: Int,
) : Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (type) {
            0 -> {
                // Missing arguments give 0, and so does a missing key, since Bundle.getInt
                // defaults to 0.
                fragment.arguments?.getInt("episode_id") ?: 0
            }

            1 -> {
                // Navigation to the profile screen, with bottom navigation hidden, happens only
                // when a dialog host exists; the result is Unit either way.
                fragment.dialogHost()?.let { host ->
                    val myPageFragment = ProfileFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("key_is_show_bottom_navigation", false)
                        }
                    }
                    FragmentNavigator.navigate(host, myPageFragment)
                }
                Unit
            }

            2 -> {
                // Falls back to an empty array, so callers never get null.
                fragment.arguments?.getStringArray("share_text_array")
                    ?: emptyArray<String>()
            }

            3 -> {
                // A null from the code lookup becomes ENABLED.
                EnumUtils.fromCode(fragment.arguments?.getInt("single_sale_enabled"), ToggleState.values()) as ToggleState?
                    ?: ToggleState.ENABLED
            }

            4 -> {
                // tab_type is used as an ordinal, so it must be within SortOrder's entries or
                // indexing throws; an absent value selects the first entry.
                CommentSortType.entries[fragment.arguments?.getInt("tab_type") ?: 0]
            }

            else -> fragment.arguments?.getInt("title_id") ?: 0
        }
    }
}
