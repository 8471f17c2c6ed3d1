package app.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.content2.EpisodeCommentListCoroutine
import app.content2.EpisodeResponseMapper
import app.state.NetworkManager
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.TitleShare
import com.calvotor.mage2.ui.comment.fragments.CommentFragmentBase.SortOrder
import java.util.ArrayList

class CommentListViewModel : ViewModel() {

    /**
     * sharedState is null until a comment screen first asks for the shared store, and again once
     * the comment screen is destroyed.
     */
    companion object {
        @JvmField
        var sharedState: SharedViewModelStoreHolder? = null

        /** The shared store, made on first use and kept until the comment screen drops it. */
        fun storeOwner(): ViewModelStoreOwner = ViewModelOwnerCache().getSharedCache()
        fun getStoreOwner(): ViewModelStoreOwner = storeOwner()
        fun viewModelStoreOwner(): ViewModelStoreOwner = storeOwner()
    }

    var hasLoadedAll = false
    var needsRefresh = false
    var titleShare: TitleShare? = null

    val repositories = MageApplication.getInstance().repositories
    private val userRepository = repositories.episodeRepository
    private val userDataSource = repositories.autoObserverRegistry
    private val comicSource = userRepository

    private val commentQueue = ArrayList<Int>()
    private val updateEvent = MutableLiveData<Any?>()
    val updates: LiveData<Any?> = updateEvent

    val isSubmitting = mutableStateOf(false)
    val isLoading = mutableStateOf(false)
    var currentPage = -1
    var activeTitleId = ""

    // Takes up to ten queued comment ids and requests them
    fun loadCommentsPage(
        page: Int
    ): LiveData<*>? {
        // Returns null rather than a request when nothing is queued.
        if (commentQueue.size == 0) return null

        // Ids leave in queue order; 23 queued ids go out as 10, 10, then 3.
        val batch = if (commentQueue.size < 10) {
            commentQueue.toList()
        } else {
            commentQueue.slice(0 until 10)
        }

        // removeAll drops every occurrence of each taken id, including duplicates further back.
        commentQueue.removeAll(batch)
        val commentIdList = batch.toTypedArray()
        return NetworkManager.request(
            EpisodeCommentListCoroutine(page, commentIdList, null),
            EpisodeResponseMapper.commentList
        )
    }

    /** The application's container (share requests and shared state). */
    val appContainer get() = MageApplication.getInstance().notifier

    /** Episodes and their local support records. */
    val episodeRepository get() = MageApplication.getInstance().notifier.episodeRepository

    /** The loading indicator's sources; each request of the comment screens is added here. */
    val loadingStates get() = MageApplication.getInstance().repositories.loadingRepository
    val loadingStatus get() = loadingStates
    val loadingTracker get() = loadingStates

    /** Set while the list is reloaded after a post; the posted comment's menu shows meanwhile. */
    var isRefreshing = false
    val isSending = MutableLiveData(false)
    val isPosting = MutableLiveData(false)

    /**
     * The id and text of the comment that the user posted last: the post's answer sets the id
     * (pendingCommentId), and binding its row keeps its text, which a share starts with (shareText).
     */
    var lastPosition = -1
    var currentQuery = ""
    var pendingCommentId by ::lastPosition

    /** The ids still to load after the posted comment. */
    val pendingCommentIds: ArrayList<Int> get() = commentQueue
    var hasMore = false

    /** The page's sort order (POPULARITY or NEWEST), set by the pager. */
    val sortType = MutableLiveData<SortOrder>()

    /** The text that a share of the posted comment starts with. */
    var shareText by ::currentQuery
    val isShareLeadVisible = mutableStateOf(false)
    val isShareLeadShown = mutableStateOf(false)
    var isResultReceived = false
    var isCommentInputOpened = false
}
