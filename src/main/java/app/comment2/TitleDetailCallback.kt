package app.comment2

import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.ExecFreeSupportResponse
import app.comic.model.ApplicationState
import app.dialog.DialogFactory
import com.calvotor.mage2.model.sqlite.entity.EpisodeSupportStatus
import app.enums.AnalyticsEvent
import app.viewer3.LiveDataExtensions

/**
 * One-argument observers of [CommentFragment] for the support state; [kind] selects the observer.
 */
class TitleDetailCallback(
    private val fragment: Any,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        val fragment = fragment as CommentFragment
        when (kind) {
            0 -> {
                val applicationState = result as ApplicationState
                // Only APPLIED shows the post button; every other state shows the support icon and text.
                fragment.hideContentViews(applicationState == ApplicationState.APPLIED)
            }
            1 -> {
                // Null (the episode's last page not read yet) hides the whole post area.
                val tabLink = result as EpisodeSupportStatus?
                if (tabLink == null) {
                    CommentFragment.resetSupportButton(fragment)
                } else if (fragment.supportStatusLazy.value == ApplicationState.APPLICABLE) {
                    // Only an APPLICABLE status is read from the stored record, and kind 0 then
                    // decides. Any other status shows the post button only when it is APPLIED.
                    val supportStatus = com.facebook.appevents.EnumUtils.fromCode(tabLink.supportStatus, ApplicationState.values()) ?: ApplicationState.NOT_APPLICABLE
                    TitleDetailCallback(fragment, 0).invoke(supportStatus)
                } else {
                    fragment.hideContentViews(fragment.supportStatusLazy.value == ApplicationState.APPLIED)
                }
            }
            else -> {
                val execFreeSupportResponse = result as ExecFreeSupportResponse
                // Only "success" is handled; any other status leaves the screen unchanged.
                when (execFreeSupportResponse.status) {
                    "success" -> {
                        // The content is hidden first, then the support is stored for this episode
                        // and title.
                        fragment.hideContentViews(true)
                        val episodeId = fragment.episodeId
                        val titleId = fragment.titleId
                        val context = fragment.requireContext()
                        val freeData = EpisodeSupportStatus()
                        freeData.episodeId = episodeId
                        freeData.titleId = titleId
                        freeData.supportStatus = 2
                        fragment.viewModel.episodeRepository.updateEpisode(freeData, context)
                        fragment.logEvent(
                            AnalyticsEvent.COMMENT_TOP_CLICK_UPVOTE,
                            mapOf(Pair("title", fragment.titleId))
                        )
                        // The dialog is tagged "okDialogexecuteSupport".
                        fragment.dialogHost()?.enqueueDialog(
                            DialogFactory.newModeDialog(
                                "okDialogexecuteSupport",
                                fragment.getString(R.string.common_supported_title),
                                fragment.getString(R.string.common_supported_episode_message)
                            )
                        )
                    }
                }
            }
        }
    }
}
