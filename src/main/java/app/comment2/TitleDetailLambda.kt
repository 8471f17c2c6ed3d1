/*
 * Runs one of several zero-argument callbacks of CommentFragment, chosen by kind. Kinds 0, 1, 2, 9
 * and the default read the fragment's arguments, and kind 8 turns a stored code into a
 * ToggleState. Kind 5 sets up the comment pager and tabs. It also starts a background read of the
 * episode's support record, whose result goes to TitleDetailCallback kind 1. It binds the post
 * icon to kind 6 and the post button to kind 7. Kind 6 sends the free-support request and hands
 * the reply to TitleDetailCallback kind 2. Kind 7 opens PostCommentFragment.
 */
package app.comment2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.google.android.material.tabs.TabLayout
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.TitleShare
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import app.comic.model.ToggleState
import app.comic.model.ApplicationState
import app.content2.ExecFreeSupportCoroutine
import app.content2.FetchCommentsTask
import app.core.common.data.local.DatabaseProvider
import app.capi.LiveDataUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.enums.AnalyticsEvent
import app.billing.ShareDialogs
import app.navigation.FragmentNavigator
import app.state.NetworkManager
import app.imageload.ImageUtils
import app.viewer3.LiveDataExtensions
import app.comment.TabConfigurationStrategy
import app.hub.TabSelectionListener
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Zero-argument callbacks of [CommentFragment]; [kind] selects the callback.
 */
class TitleDetailLambda(
    private val fragment: Any,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        val f = fragment as CommentFragment
        return when (kind) {
            // Bundle.getInt already yields 0 for a missing key, so the elvis fallback only matters
            // when the fragment has no arguments at all.
            0 -> f.arguments?.getInt("episode_id") ?: 0
            1 -> f.arguments?.getString("episode_title") ?: ""
            2 -> f.arguments?.getInt("magazine_category") ?: 0
            3 -> {
                // Shares only when there is share text and title share data. The post text is the
                // share text, a space, then the title's twitterPostText, so "Read" and "#tag"
                // become "Read #tag".
                if (f.viewModel.shareText.isNotEmpty()) {
                    f.viewModel.titleShare?.let { postShareData ->
                        val titleShare = TitleShare(
                            postShareData.titleName,
                            "${f.viewModel.shareText} ${postShareData.twitterPostText}",
                            postShareData.url
                        )
                        ShareDialogs.share(f.viewModel.appContainer.shareRequest, titleShare, true)
                    }
                }
                Unit
            }
            4 -> {
                // Hides the share lead and passes true, the same value an APPLIED support state
                // gives, so the post button is shown.
                f.viewModel.isShareLeadVisible.value = false
                f.hideContentViews(true)
                Unit
            }
            5 -> {
                // Sets up the comment pager, its tabs, the support status and the click actions
                val episodeId = f.episodeId
                val episodeTitle = f.titleId
                // The adapter gets the title name, post text and url in that order, or an empty
                // array when there is no share data.
                val arrayEquals = f.viewModel.titleShare?.let { shareData ->
                    arrayOf(shareData.titleName, shareData.twitterPostText, shareData.url)
                } ?: arrayOf<String>()
                val pagerAdapter = CommentPagerAdapter(
                    f,
                    episodeId,
                    episodeTitle,
                    arrayEquals,
                    f.singleSaleLazy.value as ToggleState
                )
                f.binding!!.commentViewPager2.adapter = pagerAdapter
                f.binding!!.commentViewPager2.registerOnPageChangeCallback(TitlePageChangeListener(f))
                f.binding!!.commentTabLayout.tabMode = TabLayout.MODE_FIXED
                f.binding!!.commentTabLayout.tabGravity = TabLayout.GRAVITY_FILL
                val tabConfigStrategy = TabConfigurationStrategy(f, 1)
                val tabLayout: com.google.android.material.tabs.TabLayout = f.binding!!.commentTabLayout
                val viewPager2: androidx.viewpager2.widget.ViewPager2 = f.binding!!.commentViewPager2
                // The adapter is assigned above first, because TabLayoutMediator.attach needs the
                // pager to have one.
                TabLayoutMediator(tabLayout, viewPager2, tabConfigStrategy).attach()
                val tabSelectionListener = TabSelectionListener(f, 4)
                f.binding!!.commentTabLayout.addOnTabSelectedListener(tabSelectionListener)
                val supportEpisodeId = f.episodeId
                val context = f.requireContext()
                val liveData = MutableLiveData<Any?>()
                val database = DatabaseProvider.getInstance(context).database as PersistentDatabase
                val applicationContext: MageApplication = MageApplication.getInstance()
                // The database read runs on the Default dispatcher in the application scope. It
                // posts into liveData, and the observer below is tied to the view lifecycle, so
                // the callback only runs while the view exists.
                applicationContext.appScope.launch(Dispatchers.Default) {
                    FetchCommentsTask(database, supportEpisodeId, liveData).run()
                }
                val deferred = liveData
                LiveDataExtensions.observe(deferred, f.viewLifecycleOwner, TitleDetailCallback(f, 1))
                ImageUtils.setOnClickAction(f.binding!!.commentPostIcon) { TitleDetailLambda(f, 6)() }
                ImageUtils.setOnClickAction(f.binding!!.commentPostButton) { TitleDetailLambda(f, 7)() }
                (f.binding!!.root as View).visibility = View.VISIBLE
                Unit
            }
            6 -> {
                val titleId = f.titleId
                val episodeId = f.episodeId
                // The reply is passed through unchanged. TitleDetailCallback kind 2 acts only on a
                // "success" status, storing support status 2 for this episode and showing the post
                // button and a confirmation dialog.
                val executeFreeSupport = NetworkManager.request(ExecFreeSupportCoroutine(titleId, episodeId, null), { response: Any? -> response })
                LiveDataUtils.observeResponse(executeFreeSupport, f.viewLifecycleOwner, TitleDetailCallback(f, 2))
                kotlin.Unit
            }
            7 -> {
                // The flag is set before navigating, even when no dialog host is found and
                // PostCommentFragment is not pushed.
                f.viewModel.isCommentInputOpened = true
                f.dialogHost()?.let { navigator ->
                    val forwardIntent = f.episodeId
                    val returnIntent = f.titleId
                    val episodeNameFromTitle = f.episodeTitleLazy.value as String
                    val collectionResult = Bundle()
                    collectionResult.putInt("episode_id", forwardIntent)
                    collectionResult.putInt("title_id", returnIntent)
                    collectionResult.putString("episode_title", episodeNameFromTitle)
                    val commentFragment = PostCommentFragment()
                    commentFragment.arguments = collectionResult
                    FragmentNavigator.pushFragment(navigator, commentFragment)
                }
                f.logEvent(AnalyticsEvent.COMMENT_TOP_CLICK_INPUT, null)
                Unit
            }
            // When the stored code maps to no ToggleState, or there are no arguments, single sale
            // counts as ENABLED.
            8 -> {
                (com.facebook.appevents.EnumUtils.fromCode(
                    f.arguments?.getInt("single_sale_enabled"),
                    ToggleState.values()
                ) as ToggleState?) ?: ToggleState.ENABLED
            }
            9 -> {
                // The stored int is used as an ordinal, so a missing value selects the first
                // declared ApplicationState.
                ApplicationState.values()[f.arguments?.getInt("support_status") ?: 0]
            }
            else -> f.arguments?.getInt("title_id") ?: 0
        }
    }
}
