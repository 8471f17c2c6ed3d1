/*
 * Shows one tab page of episode comments, either the popularity-sorted list or the newest-first
 * list, picked by the tab-type argument, and lets the reader like, hide or report comments. The
 * page inflates only the binding for its own sort order and fetches its first page when the view
 * model's reload signal names that order. The result builds the RecyclerView adapter. Scrolling to
 * the last row fetches more, one request at a time under isLoading: the popularity page uses the
 * view model's list call and the newest page follows a nextCommentId cursor. Row actions open
 * child dialogs whose answers return through fragment result listeners matched by request-key
 * strings. A successful hide pushes into refreshObservable, which clears the list and fetches it
 * again.
 */
package com.calvotor.mage2.ui.comment.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.imageload.ClickThrottle
import app.viewer3.LiveDataExtensions
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.FragmentCommentNewestBinding
import com.calvotor.mage2.databinding.FragmentCommentPopularityBinding
import com.calvotor.mage2.generated.model.EpisodeComment
import com.calvotor.mage2.ui.comment.fragments.CommentFragmentBase.SortOrder
import com.calvotor.mage2.ui.comment.views.adapter.CommentRecyclerViewAdapter
import com.calvotor.mage2.ui.common.dialog.CommentMoreActionConfirmDialog
import com.calvotor.mage2.ui.common.dialog.CommentMoreActionDialog
import com.calvotor.mage2.ui.common.dialog.CommonDialog
import com.calvotor.mage2.ui.common.fragments.TabFragmentPageBase
import com.calvotor.mage2.viewmodels.CommentViewModel
import io.reactivex.rxjava3.subjects.PublishSubject
import app.enums.AnalyticsEvent as MeasurementEvent
import app.state.LoadState as ResourceStatus
import shared.app.core.ui.comment.callbacks.PopularityCommentListObserver
import shared.app.core.ui.comment.callbacks.RegisterLikeCallback
import shared.app.core.ui.comment.callbacks.UnregisterLikeCallback
import base.app.core.ui.activity.ToolbarButtonType

class CommentViewFragment : TabFragmentPageBase() {

    /**
     * Non-null only on a POPULARITY page between onCreateView and onDestroyView; on a NEWEST page
     * the getter below throws, so only code already branched on tabType may read it.
     */
    private var _bindingPopularity: FragmentCommentPopularityBinding? = null
    val bindingPopularity get() = _bindingPopularity!!

    /**
     * Counterpart of the popularity binding, set only when tabType is NEWEST.
     */
    private var _bindingNewest: FragmentCommentNewestBinding? = null
    private val bindingNewest get() = _bindingNewest!!

    /**
     * With no arguments or no stored key, the page falls back to episode 0.
     */
    private val episodeId: Int by lazy { arguments?.getInt(KEY_EPISODE_ID) ?: 0 }
    /**
     * The stored int is an ordinal into SortOrder.values(), so missing arguments select the first
     * entry. The exhaustive when blocks below show that SortOrder has exactly POPULARITY and
     * NEWEST.
     */
    private val tabType: SortOrder by lazy { SortOrder.values()[arguments?.getInt(KEY_TAB_TYPE) ?: 0] }
    private val titleId: Int by lazy { arguments?.getInt(KEY_TITLE_ID) ?: 0 }

    private lateinit var viewModel: CommentViewModel

    private var isInitRecyclerViewDone = false

    // 条件はどっち？
    private var isLoading = false
    /**
     * Paging cursor for the newest list. It is set from each response, and null means no further
     * page can be requested.
     */
    private var nextCommentId: Int? = null

    // 表示設定
    override val isShowBottomNavigation = false
    override val toolbarLeftSideButtonType = ToolbarButtonType.CLOSE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates only one of the two layouts, so every later binding access must follow the same
        // tabType branch.
        val view = when(tabType) {
            SortOrder.POPULARITY -> {
                _bindingPopularity = FragmentCommentPopularityBinding.inflate(inflater, container, false)
                bindingPopularity.root
            }
            SortOrder.NEWEST -> {
                _bindingNewest = FragmentCommentNewestBinding.inflate(inflater, container, false)
                bindingNewest.root
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Both are cleared so the fragment keeps no views after its view is destroyed; the
        // non-null getters throw if used after this point.
        _bindingPopularity = null
        _bindingNewest = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ViewModelStoreOwner comes from CommentViewModel.getOrCreateOwner() rather than this
        // fragment, so every fragment handed the same owner receives the same view model instance
        // and its shared state, such as the likes id list.
        viewModel = ViewModelProvider(CommentViewModel.getOrCreateOwner(), CommentViewModel.Factory()).get(CommentViewModel::class.java)

        /**
         * 「おすすめコメント」「新着コメント」それぞれの View に対して再読み込み処理を行うリスナー
         */
        LiveDataExtensions.observeNonNull(viewModel.reloadCommentListOnPage, viewLifecycleOwner) {
            // The reload signal is shared by both tab pages, so each page ignores values naming
            // the other sort order.
            if (tabType != it) return@observeNonNull Unit

            // When the view model's transition flag is set, the signal only resets that flag and
            // nothing is fetched.
            if (viewModel.transitionFragmentFlag) {
                viewModel.resetPostCommentFlag()
            } else {
                when (it) {
                    SortOrder.POPULARITY -> {
                        // The likes id list is cleared before refetching, because
                        // getPopularityCommentList adds fresh ids to it.
                        viewModel.clearCommentLikesIdList()
                        getPopularityCommentList()
                    }
                    SortOrder.NEWEST -> { getNewestCommentList() }
                }
            }
        }

        // リフレッシュ要求を間引いてからコメント一覧を再読み込みする
        ClickThrottle.disposeOnDestroy(
            ClickThrottle.throttle(refreshObservable)
                .subscribe(
                    { reLoadCommentList() },
                    { /* Do Nothing */ }
                ),
            viewLifecycleOwner
        )
    }

    override fun onTabActive(position: Int) {
    }

    /**
     * Returns without requesting when the view model yields no LiveData for this episode; in that
     * case isLoading stays false and scrolling can try again.
     */
    private fun loadMorePopularity() {
        val data = viewModel.getEpisodeCommentList(episodeId) ?: return

        isLoading = true

        LiveDataExtensions.observe(data, viewLifecycleOwner) {
            isLoading = false
            // isLoading is cleared before the status check, so a failed page still allows another
            // scroll-triggered attempt.
            if (it.status != ResourceStatus.SUCCESS) return@observe Unit

            it.data?.commentList?.let { commentList ->
                (bindingPopularity.commentPopularityRecyclerView.adapter as CommentRecyclerViewAdapter)
                    .addCommentList(commentList)
            }
        }
    }

    private fun loadMoreNewest() {
        // A null cursor means the previous response gave no next id, so scrolling past the end
        // does nothing.
        val commentId = nextCommentId ?: return

        isLoading = true

        val data = viewModel.getEpisodeCommentLatest(episodeId, commentId)

        LiveDataExtensions.observe(data, viewLifecycleOwner) {
            isLoading = false

            if (it.status != ResourceStatus.SUCCESS) return@observe Unit

            it.data?.let { entity ->
                entity.commentList?.let { commentList ->
                    (bindingNewest.commentNewestRecyclerView.adapter as CommentRecyclerViewAdapter)
                        .addCommentList(commentList)
                }

                // The cursor is replaced on every successful response, including with null, which
                // stops further paging.
                nextCommentId = entity.nextCommentId
            }
        }
    }

    /**
     * Loads the first newest page and builds a fresh adapter. isLoading is cleared only on the
     * non-empty path, so scroll paging stays off while the page shows the no-comment text.
     */
    private fun getNewestCommentList() {
        isLoading = true

        LiveDataExtensions.observe(viewModel.getEpisodeCommentLatest(episodeId), viewLifecycleOwner) {
            if (it.status != ResourceStatus.SUCCESS) return@observe Unit

            // An empty array and a null list are treated the same way.
            it.data?.let { entity ->
                // コメントが０件の場合はコメントなしのテキストを表示する
                if (entity.commentList == null || entity.commentList!!.isEmpty()) {
                    showNoCommentText()
                } else {
                    entity.commentList?.let { commentList ->
                        initRecyclerView(commentList, bindingNewest.commentNewestRecyclerView)
                    }
                    nextCommentId = entity.nextCommentId

                    isLoading = false
                }
            }
        }
    }

    /**
     * Two-step load: the liked-comment ids are fetched first and stored in the view model, and
     * only then is the comment list requested. PopularityCommentListObserver receives that list's
     * result.
     */
    private fun getPopularityCommentList() {
        LiveDataExtensions.observeNonNull(viewModel.getEpisodeCommentLikesIds(episodeId = episodeId), viewLifecycleOwner) {
            // コメントが０件の場合はコメントなしのテキストを表示する
            if (it.likeCommentInfoList == null || it.likeCommentInfoList!!.isEmpty()) {
                showNoCommentText()
                return@observeNonNull Unit
            }

            // Stored before getEpisodeCommentList is called, because that call is made only after
            // the ids are in the view model.
            viewModel.addCommentLikesIdList(it)

            viewModel.getEpisodeCommentList(episodeId)
                ?.let { data -> LiveDataExtensions.observe(data, viewLifecycleOwner, PopularityCommentListObserver(this)) }
        }
    }

    /**
     * initRecyclerView sets the list visible again and hides the no-comment text.
     */
    private fun showNoCommentText() {
        when(tabType) {
            SortOrder.POPULARITY -> {
                bindingPopularity.commentPopularityRecyclerView.visibility = View.GONE
                bindingPopularity.commentPopularityNoCommentText.visibility = View.VISIBLE
            }
            SortOrder.NEWEST -> {
                bindingNewest.commentNewestRecyclerView.visibility = View.GONE
                bindingNewest.commentNewestNoCommentText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Public so that code outside this class can build the list from a fetched array. It shows the
     * list, hides the empty text and installs a new adapter, layout manager and scroll listener on
     * the given RecyclerView. It then wires the row callbacks and the dialog result listeners.
     */
    fun initRecyclerView(commentList: Array<EpisodeComment>, recyclerView: RecyclerView) {
        recyclerView.visibility = View.VISIBLE
        when(tabType) {
            SortOrder.POPULARITY -> bindingPopularity.commentPopularityNoCommentText.visibility = View.GONE
            SortOrder.NEWEST -> bindingNewest.commentNewestNoCommentText.visibility = View.GONE
        }

        // init Adapter
        recyclerView.apply {
            // The array is copied into a mutable list, so later addCommentList and
            // clearCommentList calls change only the adapter's own list.
            val adapter = CommentRecyclerViewAdapter(this@CommentViewFragment, commentList.toMutableList())
            this.adapter = adapter
            this.layoutManager = LinearLayoutManager(this@CommentViewFragment.context)
            this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // Only one fetch runs at a time; scroll events that arrive while a request is
                    // in flight are dropped.
                    if(!isLoading) {
                        // Triggers when the last row is visible. For example, with 20 rows,
                        // reaching position 19 fetches the next page for this tab's sort order.
                        if(layoutManager.findLastVisibleItemPosition() == (recyclerView.adapter as CommentRecyclerViewAdapter).itemCount - 1) {
                            when (tabType) {
                                SortOrder.POPULARITY -> {
                                    loadMorePopularity()
                                }
                                SortOrder.NEWEST -> {
                                    loadMoreNewest()
                                }
                            }
                        }
                    }
                }
            })
        }

        // 各種イベントを格納
        with (recyclerView.adapter as CommentRecyclerViewAdapter) {
            // いいね追加or追加解除のイベントを処理する
            onLikeIconClicked = { commentId, isLiked, callback ->
                if (isLiked) {
                    // The icon's current state picks the call: a liked comment is unliked and an
                    // unliked one is liked. The adapter's callback is wrapped so it receives the
                    // result.
                    LiveDataExtensions.observeNonNull(viewModel.unregisterLike(commentId), viewLifecycleOwner, UnregisterLikeCallback(callback))
                } else {
                    LiveDataExtensions.observeNonNull(viewModel.registerLike(commentId), viewLifecycleOwner, RegisterLikeCallback(callback))
                }
            }

            // モーダルで各アクションを押したときのイベント処理
            onMoreButtonClicked = {
                showCommentMoreActionDialog(it)

                sendEventForMeasurement(MeasurementEvent.COMMENT_TOP_CLICK_MENU)
            }

            // The key must match the requestKeyMoreDialog value passed to CommentMoreActionDialog.
            // The bundle key names the chosen action and its int value is the comment id.
            childFragmentManager.setFragmentResultListener("requestKeyMoreDialog", viewLifecycleOwner) { _, bundle ->
                when {
                    bundle.containsKey("invisibleComment") -> {
                        // The hide check runs first, so a bundle holding both keys is treated as a
                        // hide.
                        showConfirmInvisibleDialog(bundle.getInt("invisibleComment"))

                        sendEventForMeasurement(MeasurementEvent.COMMENT_MENU_CLICK_HIDE)
                    }
                    bundle.containsKey("reportComment") -> {
                        showConfirmReportDialog(bundle.getInt("reportComment"))

                        sendEventForMeasurement(MeasurementEvent.COMMENT_MENU_CLICK_REPORT)
                    }
                }
            }

            // Receives the yes/no answer from the hide confirmation. The comment id travels as the
            // value of whichever answer key is present.
            childFragmentManager.setFragmentResultListener("requestKeyConfirmInvisibleDialog", viewLifecycleOwner) { _, bundle ->
                when {
                    bundle.containsKey("resultKeyYes") -> {
                        LiveDataExtensions.observeResult(viewModel.commentMute(bundle.getInt("resultKeyYes")), viewLifecycleOwner) {
                            CommonDialog.Factory
                                .create(
                                    title = resources.getString(R.string.comment_invisible_confirm_dialog_title),
                                    message = resources.getString(R.string.comment_invisible_confirm_dialog_message)
                                )
                                .show(childFragmentManager, this@CommentViewFragment.javaClass.simpleName)

                            // Only a successful hide triggers a reload, through the throttled
                            // refresh stream set up in onViewCreated.
                            refreshObservable.onNext(Unit)
                        }

                        sendEventForMeasurement(MeasurementEvent.COMMENT_MENU_HIDE_CLICK_YES)
                    }
                    bundle.containsKey("resultKeyNo") -> {
                        /** ここでやる処理は現状ない */

                        sendEventForMeasurement(MeasurementEvent.COMMENT_MENU_HIDE_CLICK_NO)
                    }
                }
            }

            childFragmentManager.setFragmentResultListener("requestKeyConfirmReportDialog", viewLifecycleOwner) { _, bundle ->
                when {
                    bundle.containsKey("resultKeyYes") -> {
                        // Unlike hide, a successful report shows the notice but does not refresh
                        // the list.
                        LiveDataExtensions.observeResult(viewModel.commentReport(bundle.getInt("resultKeyYes")), viewLifecycleOwner) {
                            CommonDialog.Factory
                                .create(
                                    title = resources.getString(R.string.comment_report_confirm_dialog_title),
                                    message = resources.getString(R.string.comment_report_confirm_dialog_message)
                                )
                                .show(childFragmentManager, this@CommentViewFragment.javaClass.simpleName)
                        }

                        sendEventForMeasurement(MeasurementEvent.COMMENT_MENU_REPORT_CLICK_YES)
                    }
                    bundle.containsKey("resultKeyNo") -> {
                        /** ここでやる処理は現状ない */

                        sendEventForMeasurement(MeasurementEvent.COMMENT_MENU_REPORT_CLICK_NO)
                    }
                }
            }
        }

        isInitRecyclerViewDone = true
    }

    /**
     * Initialized when the fragment is constructed, so it already exists when onViewCreated
     * subscribes to it.
     */
    private val refreshObservable = PublishSubject.create<Unit>()

    /**
     * Empties the current adapter before fetching, so the fetch result repopulates the list from
     * scratch. It assumes initRecyclerView has already installed an adapter for this tab.
     */
    private fun reLoadCommentList() {
        when(tabType) {
            SortOrder.POPULARITY -> {
                with (bindingPopularity.commentPopularityRecyclerView.adapter as CommentRecyclerViewAdapter) {
                    this.clearCommentList()
                }
                viewModel.clearCommentLikesIdList()
                getPopularityCommentList()
            }
            SortOrder.NEWEST -> {
                with (bindingNewest.commentNewestRecyclerView.adapter as CommentRecyclerViewAdapter) {
                    this.clearCommentList()
                }
                getNewestCommentList()
            }
        }
    }

    /**
     * モーダルで各アクションを処理する
     */
    private fun showCommentMoreActionDialog(commentId: Int) {
        CommentMoreActionDialog()
            .apply {
                val args = Bundle().apply {
                    // The dialog receives the request key it should report back under, which the
                    // listener registered in initRecyclerView matches.
                    putString("requestKeyMoreDialog", "requestKeyMoreDialog")
                    putInt("commentId", commentId)
                }

                arguments = args
            }
            .also {
                it.show(childFragmentManager, CommentViewFragment::class.java.simpleName)
            }
    }

    private fun showConfirmInvisibleDialog(commentId: Int) {
        val title = resources.getString(R.string.comment_invisible_dialog_title)
        val message = resources.getString(R.string.comment_invisible_dialog_message)
        val type = CommentMoreActionConfirmDialog.DialogType.DIALOG_YES_NO

        CommentMoreActionConfirmDialog()
            .apply {
                val args = Bundle().apply {
                    // This key string must equal the one given to setFragmentResultListener in
                    // initRecyclerView, or the answer is never delivered.
                    putString("request", "requestKeyConfirmInvisibleDialog")
                    putInt("commentId", commentId)
                    putString("title", title)
                    putString("message", message)
                    // The dialog type is passed as its ordinal, so the receiving dialog must index
                    // DialogType the same way.
                    putInt("type", type.ordinal)
                }

                arguments = args
            }
            .also {
                it.show(childFragmentManager, CommentViewFragment::class.java.simpleName)
            }
    }

    private fun showConfirmReportDialog(commentId: Int) {
        val title = resources.getString(R.string.comment_report_dialog_title)
        val message = resources.getString(R.string.comment_report_dialog_message)
        val type = CommentMoreActionConfirmDialog.DialogType.DIALOG_YES_NO

        CommentMoreActionConfirmDialog()
            .apply {
                val args = Bundle().apply {
                    // Matches the report listener key in initRecyclerView; only the key, title and
                    // message differ from the hide confirmation.
                    putString("request", "requestKeyConfirmReportDialog")
                    putInt("commentId", commentId)
                    putString("title", title)
                    putString("message", message)
                    putInt("type", type.ordinal)
                }

                arguments = args
            }
            .also {
                it.show(childFragmentManager, CommentViewFragment::class.java.simpleName)
            }
    }

    /**
     * Argument keys that the lazy properties read; whoever creates this fragment must store values
     * under these names.
     */
    companion object {
        private const val KEY_TAB_TYPE = "tab_type"
        private const val KEY_EPISODE_ID = "episode_id"
        private const val KEY_TITLE_ID = "title_id"
    }
}
