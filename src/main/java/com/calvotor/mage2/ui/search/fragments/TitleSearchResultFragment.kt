/*
 * Shows a paged list of titles for the search kind given in the fragment arguments, with sort
 * buttons, and shows recommendations when nothing is found. onViewCreated sets up the toolbar and
 * search box for that kind, then the list and its two load-more triggers, then the sort buttons,
 * and then calls loadTitles. loadTitles picks a view-model query by search kind. Its observer
 * appends the results to titles, hands them to the adapter, and advances the item offset and the
 * page count that the scroll triggers compare against. isLoading and loadGeneration allow one
 * append at a time and discard results from superseded requests.
 */
package com.calvotor.mage2.ui.search.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.CheckedTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.client.data.source.repository.TitleSearchRepo
import app.enums.AnalyticsEvent as Event
import app.imageload.SearchSubmitListener
import app.shared.core.measurement.MeasurementScreen
import app.ui.AsyncImage
import base.app.core.ui.activity.ToolbarButtonType
import base.app.core.ui.activity.ToolbarRightSideButtonType
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.databinding.FragmentSearchResultBinding
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.ui.search.SearchEditText
import com.calvotor.mage2.ui.search.views.SearchResultAdapter
import com.calvotor.mage2.ui.titledetail.fragments.TitleDetailFragment
import com.calvotor.mage2.viewmodels.TitleSearchResultViewModel
import java.util.ArrayList
import java.util.LinkedHashMap
import app.integrity.SortOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TitleSearchResultFragment : CommonFragmentBase() {
    companion object {
        /**
         * Starting value of page. page grows by the number of items received, so it works as an
         * item offset starting at 0 rather than a page index.
         */
        const val INITIAL_PAGE = 0
        /**
         * Sent as the size of every request. The scroll thresholds use a literal 100 instead of
         * this constant, so the two must change together.
         */
        const val PAGE_SIZE = 100
    }

    private var _binding: FragmentSearchResultBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the non-null
     * assertion throws.
     */
    private val binding get() = _binding!!
    /**
     * Example: a first page of 100 items makes page 100, and a following page of 37 makes it 137.
     */
    private var page: Int = INITIAL_PAGE
    /**
     * Counts non-null responses since the last reset. pageCount * 100 - 1 is the list index that
     * triggers the next load: after two responses it is 199, which a 137-item list never reaches,
     * so paging stops once a page comes back short.
     */
    private var pageCount: Int = 0
    /**
     * Blocks appending loads while one is pending; a reset load ignores it.
     */
    private var isLoading: Boolean = false
    /**
     * Incremented on each request and captured by its observer, so only the newest request may
     * change the list.
     */
    private var loadGeneration = 0
    /**
     * Kept across view recreation and cleared only in onDestroy, so a returning view reuses the
     * loaded titles.
     */
    private var titleAdapter : SearchResultAdapter? = null
    private var titles = mutableListOf<Title>()
    /**
     * Arms the scroll-listener trigger. It becomes true while the last visible item is below the
     * threshold, and crossing the threshold fires one load and disarms it.
     */
    private var isNearEnd = false
    /**
     * Held in a val so every registration of the cancel button passes the same function object.
     */
    private val editTextUnFocusedAction: () -> Unit = ::editTextUnFocused
    /**
     * Null only when there are no arguments. Bundle.getInt returns 0 for a missing key, which
     * matches no numbered case and leads to the else branches here and in loadTitles.
     */
    private val searchType by lazy {
        val args = arguments
        if (args != null) {
            args.getInt("search_type")
        } else {
            null
        }
    }
    private val searchId by lazy {
        val args = arguments
        if (args != null) {
            args.getInt("search_id")
        } else {
            null
        }
    }
    private var sortOrder = SortOrder.FAVORITE

    private val viewModel: TitleSearchResultViewModel by lazy {
        ViewModelProvider(this).get(TitleSearchResultViewModel::class.java)
    }

    override val toolbarLeftSideButtonType: ToolbarButtonType = ToolbarButtonType.BACK

    /**
     * Hides the keyboard, moves focus to the root so the search box loses it, and restores the
     * toolbar to the state showCancelButton replaced: no right-side button and a back button on
     * the left.
     */
    internal fun editTextUnFocused() {
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binding.root.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        binding.root.requestFocus()

        activityInteraction?.unregisterToolbarRightSideButton()
        activityInteraction?.setToolbarRightSideButtonType(ToolbarRightSideButtonType.NONE)
        activityInteraction?.setToolbarLeftSideButtonType(ToolbarButtonType.BACK)
    }

    /**
     * While the search box is being edited, replaces the back button with a cancel text whose
     * action runs editTextUnFocused.
     */
    private fun showCancelButton() {
        activityInteraction?.registerToolbarRightSideText(resources.getString(R.string.common_dialog_cancel), editTextUnFocusedAction)
        activityInteraction?.setToolbarLeftSideButtonType(ToolbarButtonType.NONE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentSearchResultBinding.inflate(inflater, container, false)
        this._binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Case 1 shows an editable keyword box. Case 7 hides the box and uses the generic title.
        // All other kinds hide the box and title the toolbar with the search word, or with a tag
        // or genre name looked up by id.
        when (searchType) {
            1 -> {
                activityInteraction?.setToolbarTitle(getString(R.string.toolbar_title_title_search))
                binding.searchText.setText(currentWord())
                binding.searchText.setOnEditorActionListener(SearchSubmitListener({ text ->
                    arguments?.putString("search_word", text)
                    loadTitles(true)
                    sendEventForMeasurement(Event.SEARCH_RESULT_CLICK_SEARCH, linkedMapOf<String, Any>(
                        "searchstring" to text
                    ))
                }, binding.searchText as SearchEditText))

                AsyncImage.setupInput(binding.searchText)

                binding.searchText.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) showCancelButton()
                }
                (binding.searchText as SearchEditText).setOnBackKeyListener {
                    editTextUnFocused()
                }
            }
            7 -> {
                activityInteraction?.setToolbarTitle(getString(R.string.toolbar_title_title_search))
                binding.searchTextBackView.visibility = View.GONE
                binding.searchText.visibility = View.GONE
            }
            else -> {
                // With no word, cases 2 and 3 title the toolbar from the observed tag or genre and
                // fall back to the generic title while the name is null.
                if (currentWord().isBlank()) {
                    currentId()?.let { id ->
                        when (searchType) {
                            2 -> viewModel.getViewTitleTag(id).observe(viewLifecycleOwner) { tag ->
                                activityInteraction?.setToolbarTitle(tag?.name ?: getString(R.string.toolbar_title_title_search))
                            }
                            3 -> viewModel.getViewTitleGenre(id).observe(viewLifecycleOwner) { genre ->
                                activityInteraction?.setToolbarTitle(genre?.genreName ?: getString(R.string.toolbar_title_title_search))
                            }
                            else -> activityInteraction?.setToolbarTitle(getString(R.string.toolbar_title_title_search))
                        }
                    }
                } else {
                    activityInteraction?.setToolbarTitle(currentWord())
                }
                binding.searchTextBackView.visibility = View.GONE
                binding.searchText.visibility = View.GONE
            }
        }

        binding.sortOrderFavorite.tag = SortOrder.FAVORITE
        binding.sortOrderNew.tag = SortOrder.RELEASE_DATE
        binding.sortOrderAlphabetical.tag = SortOrder.ABC_ORDER

        // Second load-more trigger. dy - scrolled > 0 means the list hit its bottom edge, for
        // example a drag of 30 px that scrolled only 12. Together with the last visible index
        // reaching the threshold, this starts an appending load.
        val layoutManager = object: LinearLayoutManager(context) {
            override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
                val scrolled = super.scrollVerticallyBy(dy, recycler, state)
                // 読み込み済みの末尾付近までスクロールしたら次を読み込む
                if (dy - scrolled > 0 && findLastVisibleItemPosition() >= maxOf(pageCount * 100 - 1, 0)) {
                    loadTitles(reset = false)
                }
                return scrolled
            }
        }

        binding.resultRecyclerView.layoutManager = layoutManager
        val isFirst: Boolean
        // A new adapter means a fresh start, so the initial load below uses reset. A reused
        // adapter keeps its titles, and the load continues from the current offset instead.
        if (titleAdapter == null) {
            titleAdapter = SearchResultAdapter(titles)
            isFirst = true
        } else {
            isFirst = false
        }
        // Opens the title detail screen first and then sends analytics. An empty titles list means
        // the tapped item came from the recommendations.
        titleAdapter?.onTitleItemClicked = { titleId ->
            val args = Bundle().apply {
                putInt("title_id", titleId)
                putInt("episode_id_to_jump_first", -1)
                putInt("ticket_notice", 0)
                putInt("transition_source", 1)
                putInt("tab_id", 0)
                putBoolean("is_point_present_episode_on_top", false)
                putInt("comic_id_to_jump_first", -1)
                putBoolean("transition_from_reservation_push_notification", false)
            }
            val transaction = TitleDetailFragment()
            transaction.setArguments(args)
            activityInteraction?.addFragment(transaction)

            if (titles.isEmpty()) {
                // The first event gets a copy taken now, so it carries only the title. Keys added
                // by searchType below go only into the later no-result event.
                val params = mutableMapOf<String, Any>("title" to titleId)
                sendEventForMeasurement(Event.RECOMMEND_CLICK_TITLE, LinkedHashMap(params))

                viewModel.recommendClick(titleId)
                when (searchType) {
                    3 -> {
                        currentId()?.let {
                            params["genre"] = it
                        }
                    }
                    1 -> {
                        currentId()?.let {
                            params["searchstring"] = currentWord()
                        }
                    }
                    2 -> {
                        currentId()?.let {
                            params["keyword"] = it
                        }
                    }
                    4, 5 -> {
                        currentId()?.let {
                            params["category"] = it
                        }
                    }
                }
                sendEventForMeasurement(Event.SEARCH_NORESULT_CLICK_TITLE, LinkedHashMap(params))
            } else {
                // Normal result tap, reported with the current search word.
                sendEventForMeasurement(Event.SEARCH_RESULT_CLICK_TITLE, linkedMapOf<String, Any>(
                    "title" to titleId,
                    "searchstring" to currentWord()
                ))
            }
        }
        binding.resultRecyclerView.adapter = titleAdapter

        val mScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {

                (recyclerView.layoutManager as LinearLayoutManager).run {
                    // Both checks use the same threshold as the layout manager. For example, with
                    // pageCount 1 a load fires when index 99 becomes visible after the listener
                    // had been armed below it.
                    if (isNearEnd && this.findLastVisibleItemPosition() >= maxOf(pageCount * 100 - 1, 0)) {
                        isNearEnd = false
                        loadTitles(reset = false)
                    } else if (!isNearEnd && this.findLastVisibleItemPosition() < maxOf(pageCount * 100 - 1, 0)) {
                        isNearEnd = true
                    }
                }
            }
        }
        binding.resultRecyclerView.addOnScrollListener(mScrollListener)

        highlightSortOrder()

        for (view in checkedViews()) {
            view.setOnClickListener {
                // Views whose tag is not a SortOrder are ignored; otherwise the new order is
                // highlighted and the list reloads from the start.
                sortOrder = view.tag as? SortOrder ?: return@setOnClickListener
                highlightSortOrder()
                loadTitles(reset = true)
            }
        }

        // ロード
        loadTitles(reset=isFirst)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released only when the fragment itself is destroyed, matching the adapter reuse in
        // onViewCreated.
        titleAdapter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter so the destroyed RecyclerView does not keep it.
        binding.resultRecyclerView.adapter = null
        _binding = null
        // Observers bound to viewLifecycleOwner stop with the view, so a pending request can no
        // longer clear isLoading. Clearing it here lets the next view start loading.
        isLoading = false
    }

    override fun onPause() {
        super.onPause()
        activityInteraction?.unregisterRecyclerViewFromGoToHeadButton()
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause, so the go-to-head button targets this list only
        // while the fragment is resumed.
        activityInteraction?.registerRecyclerViewToGoToHeadButton(binding.resultRecyclerView)
        if (binding.searchText.isFocused) {
            showCancelButton()

            // If focus survived the pause, the keyboard is requested again after the next layout
            // pass, waiting 200 ms first.
            binding.searchText.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    MageApplication.getInstance().applicationScope.launch(Dispatchers.Main) {
                        delay(200L)
                        // The coroutine runs on the application scope, which can outlive this
                        // view, so it exits if the binding or context is gone.
                        val currentBinding = _binding ?: return@launch
                        val ctx = context ?: return@launch
                        val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(currentBinding.searchText, InputMethodManager.SHOW_IMPLICIT)
                    }
                    // Removed on the first callback so the keyboard request is made only once per
                    // resume.
                    binding.searchText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    private fun currentWord(): String {
        // Returns an empty string when there are no arguments or no word.
        return arguments?.getString("search_word").orEmpty()
    }
    private fun currentId(): Int? {
        return searchId
    }

    /**
     * reset restarts from offset 0 and replaces the list. Otherwise the next page is appended
     * after the current offset. The request is bound to viewLifecycleOwner, so this must be called
     * while a view exists.
     */
    fun loadTitles(reset: Boolean) {
        // Only one page request runs at a time. isLoading is cleared inside the observer below or
        // when the view is destroyed. A reset starts a new request and an older result is ignored.
        if (isLoading && !reset) {
            return
        }
        isLoading = true
        // Captured by this request's observer; any later call makes it stale.
        val generation = ++loadGeneration

        if (reset) {
            page = INITIAL_PAGE
            pageCount = 0
        }

        val source = when (searchType) {
            1 -> viewModel.searchByKeyword(currentWord(), TitleSearchRepo.SearchSort.of(sortOrder), page, PAGE_SIZE)

            2 -> currentId()?.let { keywordId ->
                viewModel.searchByTag(keywordId, TitleSearchRepo.SearchSort.of(sortOrder), page, PAGE_SIZE)
            }

            3 -> currentId()?.let { genreId ->
                viewModel.searchByGenre(genreId, TitleSearchRepo.SearchSort.of(sortOrder), page, PAGE_SIZE)
            }
            4 -> currentId()?.let { categoryId ->
                viewModel.searchByMagazineCategory(categoryId, TitleSearchRepo.SearchSort.of(sortOrder), page, PAGE_SIZE)
            }
            5 -> currentId()?.let { tagId ->
                viewModel.searchByUri(tagId, TitleSearchRepo.SearchSort.of(sortOrder), page, PAGE_SIZE)
            }
            6 -> viewModel.searchByAuthor(currentWord(), TitleSearchRepo.SearchSort.of(sortOrder), page, PAGE_SIZE)
            7 -> currentId()?.let { popularId ->
                viewModel.searchByTag(popularId, TitleSearchRepo.SearchSort.of(sortOrder), page, PAGE_SIZE)
            }
            else -> null
        }
        // Returns with isLoading left set, for kinds without a query and for id-based kinds when
        // there are no arguments.
        if (source == null) {
            return
        }

        source.observe(viewLifecycleOwner) { list ->
            if (generation != loadGeneration) return@observe

            // 新しく検索した結果を追加
            if (reset) {
                // A new list replaces the old one rather than clearing it; the adapter receives it
                // through resultList below.
                titles = ArrayList()
                binding.resultRecyclerView.scrollToPosition(0)
                if (list.isNullOrEmpty()) {
                    sendScreenViewForMeasurement(MeasurementScreen.SEARCH_NORESULT)
                    sendEventForMeasurement(Event.SV_SEARCH_NORESULT,
                        linkedMapOf<String, Any>("searchstring" to currentWord()))
                }
            }
            // A null response appends nothing, and the null check below keeps it from counting as
            // a page.
            val results = if (list.isNullOrEmpty()) emptyList() else list
            titles.addAll(results)
            titleAdapter?.run {
                resultList = titles
            }

            // With no titles at all, recommendations are fetched and shown instead.
            if (titles.isEmpty()) {
                // Only an empty combined list triggers the recommendation request, whose result is
                // put into the adapter and redrawn separately.
                viewModel.getRecommendTitles().observe(viewLifecycleOwner) { recommend ->
                    recommend?.let {
                        titleAdapter?.setRecommendList(it)
                        titleAdapter?.notifyDataSetChanged()
                    }
                }
            } else {
                // Signals to the adapter that the results are not empty.
                titleAdapter?.isResultNothing = false
            }
            titleAdapter?.notifyDataSetChanged()
            // Advances by the number of items received, not by one, so the next request starts
            // after the last loaded title.
            page += results.size
            if (list != null) pageCount++

            isLoading = false

            // テキストエディットを外す
            editTextUnFocused()
        }
    }

    /**
     * The three sort buttons, each tagged with its SortOrder in onViewCreated.
     */
    private fun checkedViews(): List<CheckedTextView> {
        return listOf(binding.sortOrderFavorite, binding.sortOrderNew, binding.sortOrderAlphabetical)
    }

    // ソートボタンの選択状態を現在のソート順と合わせる関数
    fun highlightSortOrder() {
        // Exactly one button is checked when sortOrder matches one of the three tags.
        for (view in checkedViews()) {
            view.isChecked = view.tag == sortOrder
        }
    }
}
