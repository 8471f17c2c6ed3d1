/*
 * Shows the comment screen for one episode: it builds its view binding by hand, starts a fetch of
 * the episode's comments and switches the post area between its states. onCreateView must run
 * before anything reads binding, and onDestroyView sets it back to null, so the visibility helpers
 * only work while the view exists. onViewCreated gets CommentListViewModel from a shared store
 * owner, requests comments through NetworkManager, adds the load to the view model's
 * loadingTracker and observes the result with a TitleDetailLambda callback. Values such as the
 * episode id, title id and title come lazily from TitleDetailLambda instances of different kinds.
 * onDestroy clears the view model's shared state.
 */
package app.comment2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.kodansha.kmanga.R
import com.calvotor.mage2.ui.common.views.ImageCenteredTextView
import app.binding.CommentBinding
import app.comment.BaseFragment
import app.capi.LiveDataUtils
import app.content2.EpisodeResponseMapper
import app.content2.FetchCommentsSuspend
import app.content2.LiveDataUpdateLambda
import app.enums.AnalyticsEvent
import app.state.NetworkManager
import app.util.helpers.AppUtils
import app.viewmodel.CommentListViewModel
import app.viewmodel.CommentListViewModelFactory

class CommentFragment : BaseFragment() {
    override val isHorizontal: Boolean
        get() = false

    override val layoutId: Int = 2

    override val spanCount: Int = 3

    /**
     * episodeId casts the lazy's value to Int on every read, so a value that is not an Int throws
     * ClassCastException.
     */
    private val episodeIdLazy = AppUtils.createUnsafeLazy(TitleDetailLambda(this, 0))
    val episodeId: Int get() = episodeIdLazy.value as Int

    private val titleIdLazy = AppUtils.createUnsafeLazy(TitleDetailLambda(this, 10))
    val titleId: Int get() = titleIdLazy.value as Int

    private val commentPostLimitTypeLazy = AppUtils.createUnsafeLazy(TitleDetailLambda(this, 2))

    private val titleLazy = AppUtils.createUnsafeLazy(TitleDetailLambda(this, 1))
    /**
     * Used as the dialog title in onViewCreated, where it is cast to String.
     */
    private val title by titleLazy

    private val pageLazy = AppUtils.createUnsafeLazy(TitleDetailLambda(this, 9))
    private val page by pageLazy

    val singleSaleLazy = AppUtils.createUnsafeLazy(TitleDetailLambda(this, 8))
    private val sort by singleSaleLazy

    /**
     * Assigned in onViewCreated; onDestroyView and updateViewVisibility read it, so both need
     * onViewCreated to have run first.
     */
    lateinit var viewModel: CommentListViewModel
    private var _binding: CommentBinding? = null
    /**
     * Throws from onDestroyView until the next onCreateView, while _binding is null.
     */
    val binding get() = _binding!!

    val fragmentAction = TitleDetailLambda(this, 3)
    val retryAction = TitleDetailLambda(this, 4)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment manager attaches the returned view.
        val view = inflater.inflate(R.layout.fragment_comment, container, false)
        val root = view as ConstraintLayout

        // Id of the first required child that could not be found
        var missingId = R.id.commentPostButton
        // Children are checked one at a time, and missingId always holds the id being looked up,
        // so the last throw names the first null view.
        val commentPostButton = ViewBindings.findChildViewById<View>(view, R.id.commentPostButton) as ImageCenteredTextView?
        if (commentPostButton != null) {
            missingId = R.id.commentPostFrame
            val commentPostFrame = ViewBindings.findChildViewById<View>(view, R.id.commentPostFrame) as View?
            if (commentPostFrame != null) {
                missingId = R.id.commentPostFrameDivider
                val commentPostFrameDivider = ViewBindings.findChildViewById<View>(view, R.id.commentPostFrameDivider) as View?
                if (commentPostFrameDivider != null) {
                    missingId = R.id.commentPostIcon
                    val commentPostIcon = ViewBindings.findChildViewById<View>(view, R.id.commentPostIcon) as ImageView?
                    if (commentPostIcon != null) {
                        missingId = R.id.commentPostText
                        val commentPostText = ViewBindings.findChildViewById<View>(view, R.id.commentPostText) as TextView?
                        if (commentPostText != null) {
                            missingId = R.id.commentShareLeadFrame
                            val composeView = ViewBindings.findChildViewById<View>(view, R.id.commentShareLeadFrame) as ComposeView?
                            if (composeView != null) {
                                missingId = R.id.commentTabLayout
                                val commentTabLayout = ViewBindings.findChildViewById<View>(view, R.id.commentTabLayout) as TabLayout?
                                if (commentTabLayout != null) {
                                    missingId = R.id.commentTabLayoutDivider
                                    val commentTabLayoutDivider =
                                        ViewBindings.findChildViewById<View>(view, R.id.commentTabLayoutDivider) as View?
                                    if (commentTabLayoutDivider != null) {
                                        missingId = R.id.commentViewPager2
                                        val commentViewPager2 =
                                            ViewBindings.findChildViewById<View>(view, R.id.commentViewPager2) as ViewPager2?
                                        if (commentViewPager2 != null) {
                                            // Each found view is copied into CommentBinding except
                                            // commentShareLeadFrame, which is used only to host
                                            // the Compose content below.
                                            val newBinding = CommentBinding()
                                            newBinding.root = root
                                            newBinding.commentPostButton = commentPostButton
                                            newBinding.commentPostFrame = commentPostFrame
                                            newBinding.commentPostFrameDivider = commentPostFrameDivider
                                            newBinding.commentPostIcon = commentPostIcon
                                            newBinding.commentPostText = commentPostText
                                            newBinding.commentTabLayout = commentTabLayout
                                            newBinding.commentTabLayoutDivider = commentTabLayoutDivider
                                            newBinding.commentViewPager2 = commentViewPager2
                                            // From here on binding no longer throws.
                                            _binding = newBinding

                                            // The composition is disposed when the view tree's
                                            // lifecycle is destroyed, that is, along with this
                                            // fragment's view rather than on detach.
                                            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                                            composeView.setContent { TitleDetailComposeLambda(this, 1).Content() }

                                            // The only return; any missing child leads to the
                                            // throw below.
                                            return binding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name of the missing id is resolved for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment itself is destroyed, not just its view, so the shared state
        // survives view recreation. The store is cleared before the reference is dropped.
        CommentListViewModel.sharedState?.store?.clear()
        CommentListViewModel.sharedState = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives the view, so these flags are reset for the next view: not
        // refreshing, not sending, not posting.
        viewModel.isRefreshing = false
        viewModel.isSending.value = false
        viewModel.isPosting.value = false
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // The provider uses the store owner from CommentListViewModel instead of this fragment, so
        // the view model is kept by that store rather than by the fragment's own.
        val factory = CommentListViewModel.getStoreOwner()
        val provider = ViewModelProvider(factory, CommentListViewModelFactory())
        viewModel = provider.get(CommentListViewModel::class.java)

        // The title is set only when a dialog host exists; a title that is not a String throws on
        // the cast.
        dialogHost()?.setTitle(title as String)

        val commentEpisodeId = episodeId
        val lifecycleOwner = viewLifecycleOwner
        val onLoaded = TitleDetailLambda(this, 5)
        // The fetch is built from the episode id and a null second argument, and its result is
        // mapped with EpisodeResponseMapper.episodeShare.
        val comments = NetworkManager.request(
            FetchCommentsSuspend(commentEpisodeId, null),
            EpisodeResponseMapper.episodeShare
        )
        // The view model's loadingTracker receives a mediator over the request, so it can follow
        // this load's progress.
        val loading = LiveDataUtils.asMediator(comments)
        viewModel.loadingTracker.add(loading)
        // Results are observed with the view's lifecycle owner, so updates stop once the view is
        // destroyed; the callback gets the view model and onLoaded.
        LiveDataUtils.observeResult(comments, lifecycleOwner, LiveDataUpdateLambda(5, viewModel, onLoaded))

        setUpScreen(59)
        // Reading both ids here forces their lazies before the event is logged.
        logEvent(
            AnalyticsEvent.COMMENT_TOP,
            mapOf(
                "title" to titleId,
                "episode" to episodeId
            )
        )

        // Runs a TitleDetailComposeLambda with the key and result bundle whenever a
        // completedPostComment result arrives.
        setFragmentResultListener("completedPostComment") { key, result -> TitleDetailComposeLambda(this, 2)(key, result) }
    }

    /** The episode's support status (an ApplicationState) and title, read from the arguments. */
    val supportStatusLazy get() = pageLazy
    val episodeTitleLazy get() = titleLazy

    /**
     * Once the episode is supported the post button shows in place of the support icon and text;
     * otherwise the support icon and text show.
     */
    fun hideContentViews(supported: Boolean) {
        // The flag is passed on unchanged as updateViewVisibility's commentsExist.
        updateViewVisibility(supported)
    }

    companion object {
        /** Hides the whole post area, as before the episode's last page was read. */
        fun resetSupportButton(fragment: CommentFragment) {
            fragment.hideContentViews()
        }
    }

    /**
     * Hides all five post views, the divider included; only updateViewVisibility shows any of them
     * again.
     */
    fun hideContentViews() {
        val postIcon = binding.commentPostIcon
        val postText = binding.commentPostText
        val postFrame = binding.commentPostFrame
        val postBtn = binding.commentPostButton
        val divider = binding.commentPostFrameDivider
        postIcon.visibility = View.GONE
        postText.visibility = View.GONE
        postFrame.visibility = View.GONE
        postBtn.visibility = View.GONE
        divider.visibility = View.GONE
    }

    fun updateViewVisibility(commentsExist: Boolean) {
        // isSending must hold a value. When not sending with commentsExist true, the button, frame
        // and divider show and the icon and text hide; with commentsExist false, the icon, text,
        // frame and divider show and the button hides.
        if (!viewModel.isSending.value!!) {
            if (commentsExist) {
                binding.commentPostIcon.visibility = View.GONE
                binding.commentPostText.visibility = View.GONE
                binding.commentPostButton.visibility = View.VISIBLE
                binding.commentPostFrame.visibility = View.VISIBLE
                binding.commentPostFrameDivider.visibility = View.VISIBLE
            } else {
                binding.commentPostIcon.visibility = View.VISIBLE
                binding.commentPostText.visibility = View.VISIBLE
                binding.commentPostFrame.visibility = View.VISIBLE
                binding.commentPostFrameDivider.visibility = View.VISIBLE
                binding.commentPostButton.visibility = View.GONE
            }
        } else {
            // While sending, the icon, text and button hide but the frame and divider keep
            // whatever visibility they had.
            binding.commentPostIcon.visibility = View.GONE
            binding.commentPostText.visibility = View.GONE
            binding.commentPostButton.visibility = View.GONE
        }
    }
}
