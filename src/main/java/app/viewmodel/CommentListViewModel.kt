package app.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.content2.EpisodeCommentListCoroutine
import app.content2.EpisodeResponseMapper
import app.state.NetworkManager
import com.facebook.appevents.g_2
import com.calvotor.mage2.generated.model.TitleShare
import java.util.ArrayList

class CommentListViewModel : ViewModel() {

    /**
     * The store that the comment screens share; null until first asked for and after the comment
     * screen clears it.
     */
    companion object {
        @JvmField
        var sharedState: ViewModelStoreHolder? = null

        fun getStoreOwner(): ViewModelStoreHolder = sharedState ?: ViewModelStoreHolder().also { sharedState = it }
    }

    var hasLoadedAll = false
    var needsRefresh = false
    var titleShare: TitleShare? = null

    val repositories = g_2.o().repositories
    val userRepository = repositories.episodeRepository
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
}
