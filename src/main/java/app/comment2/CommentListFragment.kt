/*
 * Shows one list of episode comments, laid out for the newest or the popularity sort type taken
 * from the fragment's arguments. onCreateView inflates the layout for that sort type and stores
 * its views in the matching binding field; onDestroyView clears it, and updateEmptyState reads it.
 * onViewCreated gets the CommentListViewModel, observes its sort type through CommentLoadCallback
 * action 5 and ties a throttled subscription to the view lifecycle. loadComments and loadPostInfo
 * pass their responses to CommentLoadCallback actions 0 and 2. setupRecyclerView builds the
 * adapter and registers the dialog result listeners, so it needs a live view.
 */
package app.comment2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.capi.LiveDataUtils
import app.comic.model.ToggleState
import com.calvotor.mage2.ui.comment.fragments.CommentFragmentBase.SortOrder as CommentSortType
import app.content2.EpisodeCommentLikesCoroutine
import app.content2.EpisodeResponseMapper
import app.content2.LatestEpisodeCommentCoroutine
import app.imageload.DisposeOnDestroyObserver
import app.state.NetworkManager
import app.util.helpers.AppUtils
import app.util.helpers.unsafeLazy
import app.viewer3.LiveDataExtensions
import app.viewer3.NotificationBinding
import app.viewer3.ViewBindingHolder
import app.viewmodel.CommentListViewModel
import app.viewmodel.CommentListViewModelFactory
import app.comment.BaseFragment
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.EpisodeComment
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class CommentListFragment : BaseFragment() {

    // View binding state for the two sort types (mutually exclusive)
    var popularityBinding: ViewBindingHolder? = null
    /**
     * Both fields are assigned in onCreateView and cleared in onDestroyView, so one of them is
     * non-null only while the view exists.
     */
    var newestBinding: NotificationBinding? = null

    // ViewModel for comment data management
    lateinit var viewModel: CommentListViewModel

    /**
     * Set to true when loadComments starts and never reset in this class, so it stays true even if
     * the request fails.
     */
    var isDataLoaded: Boolean = false

    var pendingCommentId: Int? = null

    override val spanCount: Int = 2

    override fun isSwipeEnabled() = false

    /**
     * Each lazy calls CommentFragmentProvider once, on first access, with the action number shown.
     * The getters below cast that cached result.
     */
    val episodeIdLazy = unsafeLazy(CommentFragmentProvider(this, 0))

    // Sort type (popularity vs newest)
    val sortTypeLazy = unsafeLazy(CommentFragmentProvider(this, 4))

    private val titleIdLazy = unsafeLazy(CommentFragmentProvider(this, 5))

    // Sticker list for comment interactions
    val stickerListLazy = unsafeLazy(CommentFragmentProvider(this, 2))

    // Toggle state of the sticker feature
    val commentFeatureFlagLazy = unsafeLazy(CommentFragmentProvider(this, 3))

    // Subject observed with a one-second throttle while the view exists
    val scrollEventSubject: PublishSubject<Any> = PublishSubject.create()

    /**
     * Throws ClassCastException if the provider result is not a Number.
     */
    val episodeId: Int
        get() = (episodeIdLazy.value as Number).toInt()

    val sortType: CommentSortType
        get() = sortTypeLazy.value as CommentSortType

    fun setupRecyclerView(commentList: Array<EpisodeComment>, recyclerView: RecyclerView) {
        // Stickers are used only when the flag is ENABLED and the sticker list has entries; an
        // enabled flag with an empty list gives false.
        val isUseSticker = (commentFeatureFlagLazy.value as ToggleState) == ToggleState.ENABLED &&
            (stickerListLazy.value as Array<String>).isNotEmpty()
        with(recyclerView) {
            // The adapter gets its own ArrayList copy of the array, so later changes to the list
            // do not touch the caller's array.
            adapter = CommentAdapter(
                this@CommentListFragment,
                commentList.toCollection(ArrayList()),
                viewModel,
                isUseSticker
            )
            layoutManager = LinearLayoutManager(this@CommentListFragment.context)
            addOnScrollListener(CommentScrollListener(this@CommentListFragment))
            (adapter as CommentAdapter).onMoreClickListener = CommentActionHandler(this@CommentListFragment, 0)
            (adapter as CommentAdapter).onLikeClickListener = CommentActionHandler(this@CommentListFragment, 1)
            (adapter as CommentAdapter).onAction = { CommentFragmentProvider(this@CommentListFragment, 1)() }
        }
        // These listeners are bound to viewLifecycleOwner, which throws when there is no view, and
        // they are removed when the view is destroyed.
        childFragmentManager.setFragmentResultListener("requestKeyMoreDialog", viewLifecycleOwner, CommentResultListener(this, 0))
        childFragmentManager.setFragmentResultListener("requestKeyConfirmInvisibleDialog", viewLifecycleOwner, CommentResultListener(this, 1))
        childFragmentManager.setFragmentResultListener("requestKeyConfirmReportDialog", viewLifecycleOwner, CommentResultListener(this, 2))
    }

    /**
     * Hides the comment list and shows the no-comment text
     */
    fun updateEmptyState() {
        // The !! throws NullPointerException if this runs while the binding for the current sort
        // type is null, such as after onDestroyView.
        when (sortType) {
            CommentSortType.NEWEST -> {
                newestBinding!!.run {
                    (callbackOrHost as View).isGone = true
                    (extra as View).isVisible = true
                }
            }
            CommentSortType.POPULARITY -> {
                popularityBinding!!.run {
                    (second as View).isGone = true
                    (third as View).isVisible = true
                }
            }
        }
    }

    /**
     * Loads the latest comments of the episode
     */
    fun loadComments() {
        isDataLoaded = true
        val data = NetworkManager.request(
            LatestEpisodeCommentCoroutine(episodeId, 0, null),
            EpisodeResponseMapper.commentLatest
        )
        LiveDataUtils.observe(data, viewLifecycleOwner, CommentLoadCallback(this, 0))
    }

    /**
     * Loads the likes of the episode's comments
     */
    fun loadPostInfo() {
        val data = NetworkManager.request(
            EpisodeCommentLikesCoroutine(episodeId, null),
            EpisodeResponseMapper.commentLikesIds
        )
        // Unlike loadComments, this request's status is added to the view model's loading list.
        val status = LiveDataUtils.toStatus(data)
        viewModel.loadingStatus.add(status)
        // The callback takes the answer itself, once the request has succeeded.
        LiveDataUtils.observeResponse(data, viewLifecycleOwner, CommentLoadCallback(this, 2))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The when covers both sort types with no else branch, so a new sort type will not compile
        // here until it gets its own layout.
        return when (sortType) {
            CommentSortType.NEWEST -> {
                val view = inflater.inflate(R.layout.fragment_comment_newest, container, false)
                val layout = view as ConstraintLayout
                // id holds the view being looked up, so the exception names the first one missing:
                // the no-comment text, else the recycler view.
                var id = R.id.commentNewestNoCommentText
                val noCommentText = ViewBindings.findChildViewById<TextView>(view, R.id.commentNewestNoCommentText)
                if (noCommentText != null) {
                    id = R.id.commentNewestRecyclerView
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.commentNewestRecyclerView)
                    if (recyclerView != null) {
                        val binding = NotificationBinding(2, layout, noCommentText, recyclerView)
                        newestBinding = binding
                        return binding.root
                    }
                }
                // Reached only when a required child view is missing from the inflated layout.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            CommentSortType.POPULARITY -> {
                val view = inflater.inflate(R.layout.fragment_comment_popularity, container, false)
                val layout = view as ConstraintLayout
                var id = R.id.commentPopularityNoCommentText
                val noCommentText = ViewBindings.findChildViewById<TextView>(view, R.id.commentPopularityNoCommentText)
                if (noCommentText != null) {
                    id = R.id.commentPopularityRecyclerView
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.commentPopularityRecyclerView)
                    if (recyclerView != null) {
                        val binding = ViewBindingHolder(layout, noCommentText, recyclerView)
                        popularityBinding = binding
                        return binding.root
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        }
    }

    /**
     * The bindings are cleared after super, so the fragment holds no views past the view's
     * lifetime.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        popularityBinding = null
        newestBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val storeOwner = CommentListViewModel.storeOwner()
        // The store owner comes from CommentListViewModel.storeOwner() rather than this fragment.
        viewModel = ViewModelProvider(storeOwner, CommentListViewModelFactory())[CommentListViewModel::class.java]
        LiveDataExtensions.observeNonNull(viewModel.sortType, viewLifecycleOwner, CommentLoadCallback(this, 5))

        // Events are throttled to at most one per second
        val disposable = scrollEventSubject.throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe { }
        val owner = viewLifecycleOwner
        // A lifecycle that is already DESTROYED sends no further events, so an observer added now
        // would never dispose; the subscription is disposed at once instead.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            disposable.dispose()
        } else {
            owner.lifecycle.addObserver(DisposeOnDestroyObserver(owner, disposable))
        }
    }
}
