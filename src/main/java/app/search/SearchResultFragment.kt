/*
 * Shows a paged list of titles for one search, chosen by the search_type, search_word and
 * search_id arguments. onViewCreated sets up the search field and toolbar for that type, tags the
 * three sort views with SortOrder values, attaches the adapter, layout manager and
 * PaginationScrollListener, and then calls loadResults. loadResults picks a view-model query from
 * the type, sortOrder and loadOffset and observes it with SearchResultCallback, which appends the
 * titles, advances loadOffset and pageCount, and clears isLoading. searchResults and adapter
 * outlive the view, while binding exists only from onCreateView to onDestroyView, and canLoadMore
 * is flipped by the scroll listener.
 */
package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckedTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.content2.ApiResponseHandler
import app.content2.GenreSearchListFetch
import app.content2.KeywordListFetch
import app.dialog.FragmentLayoutListener
import app.imageload.SearchSubmitListener
import app.integrity.SortOrder
import app.listeners.ClickHandler
import app.navigation.attachScrollView
import app.search2.SearchResultAdapter
import app.state.NetworkManager
import app.ui.AsyncImage
import app.ui.binding.SearchResultBinding
import app.util.helpers.unsafeLazy
import app.viewer3.observeData
import app.viewmodel.ComicListViewModel
import app.viewmodel.ComicPageQueryLambda
import app.viewmodel.ComicQueryLambda
import app.viewmodel.ItemFinder
import app.webview.BaseFragment
import com.facebook.appevents.EnumUtils
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.ui.search.SearchEditText

class SearchResultFragment : BaseFragment() {
    /**
     * Set only between onCreateView and onDestroyView, so every binding!! elsewhere must run
     * inside that window.
     */
    var binding: SearchResultBinding? = null
    /**
     * Count of titles received for the current search, passed as the next query's offset;
     * loadResults zeroes it on a new search, and SearchResultCallback adds each page's size.
     */
    var loadOffset = 0
    /**
     * Kept across view recreation so searchResults stay shown when the view is rebuilt; only
     * onDestroy clears it, and onViewCreated treats a null adapter as the start of a new search.
     */
    var adapter: SearchResultAdapter? = null
    /**
     * Counts non-null responses; PaginationScrollListener triggers the next load at last visible
     * position pageCount*100-1, which is 199 after two pages.
     */
    var pageCount = 0
    /**
     * This blocks overlapping requests. loadResults sets it; SearchResultCallback and
     * onDestroyView clear it.
     */
    var isLoading = false
    /**
     * Starts false; PaginationScrollListener sets it true while the list is above its threshold
     * and false when it fires a load, so each crossing asks for one page.
     */
    var canLoadMore = false
    private val pageType = 3
    /**
     * A single bound reference shared by getEditTextUnFocusedAction and the cancel button from
     * showCancelToolbar.
     */
    private val editTextUnFocusedFunction = this::editTextUnFocused

    override fun getEditTextUnFocusedAction(): Function0<Unit> {
        return editTextUnFocusedFunction
    }

    @get:JvmName("sortTypeValue")
    private val sortType by unsafeLazy {
        arguments?.getInt("search_type", 0)
    }
    @get:JvmName("searchIdValue")
    private val searchId by unsafeLazy {
        // The -1 default becomes null, as do missing arguments, and the id-based search types in
        // loadResults then return without querying.
        val sid = arguments?.getInt("search_id", -1)
        if (sid == -1) null else sid
    }
    /**
     * Sent with every query; updateSortOrderChecks checks the view tagged with this value.
     */
    var sortOrder = SortOrder.FAVORITE
    /**
     * Grows page by page; SearchResultCallback replaces it with a new list on a new search and
     * reassigns it to the adapter.
     */
    var searchResults = ArrayList<Title>()

    /**
     * A missing word becomes empty, which onViewCreated treats as blank.
     */
    fun getSearchWord() = arguments?.getString("search_word").orEmpty()
    fun getSearchId() = searchId
    fun getSortType() = sortType
    @get:JvmName("viewModelValue")
    private val viewModel by unsafeLazy { ViewModelProvider(this).get(ComicListViewModel::class.java) }
    fun getViewModel() = viewModel
    override fun getPageType() = pageType
    /**
     * Needs binding; the order is favorite, new, alphabetical.
     */
    private fun getSortOrderViews() = listOf(
        binding!!.sortOrderFavorite,
        binding!!.sortOrderNew,
        binding!!.sortOrderAlphabetical
    )

    fun showCancelToolbar() {
        // Sets toolbar type 8 with a cancel button and style 1; editTextUnFocused reverses this
        // with type 1, restoreToolbar and style 3.
        getNavigator()?.setToolbarType(8)
        getNavigator()?.setToolbarButton(
            resources.getString(R.string.common_dialog_cancel),
            editTextUnFocusedFunction
        )
        getNavigator()?.setToolbarStyle(1)
    }

    fun loadResults(isNewSearch: Boolean) {
        // A call made while a request is outstanding is dropped, including one for a new search;
        // the flag clears when SearchResultCallback runs or when the view is destroyed.
        if (isLoading) return
        isLoading = true
        if (isNewSearch) {
            // Both counters restart so the first query asks from offset 0.
            loadOffset = 0
            pageCount = 0
        }
        // Types 1 and 6 query by search word with ComicQueryLambda, with final argument 1 or 0.
        // Types 2, 3, 4, 5 and 7 query by searchId with ComicPageQueryLambda, with final argument
        // 3, 0, 1, 2 or 4. A null searchId or any other type returns without observing anything.
        val search = when (sortType) {
            1 -> getViewModel().let {
                it.queryLiveData(ComicQueryLambda(it, getSearchWord(), sortOrder, loadOffset, 1))
            }
            2 -> getViewModel().let {
                it.queryLiveData(
                    ComicPageQueryLambda(it, (searchId ?: return), sortOrder, loadOffset, 3)
                )
            }
            3 -> getViewModel().let {
                it.queryLiveData(
                    ComicPageQueryLambda(it, (searchId ?: return), sortOrder, loadOffset, 0)
                )
            }
            4 -> getViewModel().let {
                it.queryLiveData(
                    ComicPageQueryLambda(it, (searchId ?: return), sortOrder, loadOffset, 1)
                )
            }
            5 -> getViewModel().let {
                it.queryLiveData(
                    ComicPageQueryLambda(it, (searchId ?: return), sortOrder, loadOffset, 2)
                )
            }
            6 -> getViewModel().let {
                it.queryLiveData(ComicQueryLambda(it, getSearchWord(), sortOrder, loadOffset, 0))
            }
            7 -> getViewModel().let {
                it.queryLiveData(
                    ComicPageQueryLambda(it, (searchId ?: return), sortOrder, loadOffset, 4)
                )
            }
            else -> return
        }
        // The callback carries isNewSearch, which decides whether it replaces or appends to
        // searchResults; observation is bound to viewLifecycleOwner.
        search.observeData(viewLifecycleOwner, SearchResultCallback(isNewSearch, this))
    }

    fun updateSortOrderChecks() {
        getSortOrderViews().forEach {
            // Tags are set in onViewCreated before this first runs; a view is checked only when
            // its tag equals sortOrder.
            it.isChecked = it.getTag() == sortOrder
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required child is looked up in turn, and the first missing one throws
        // NullPointerException with its resource name, so binding is assigned only when all ten
        // are found.
        val view = inflater.inflate(R.layout.fragment_search_result, container, false)
        val rv = ViewBindings.findChildViewById<View>(view, R.id.resultRecyclerView) as RecyclerView?
        if (rv != null) {
            val et = ViewBindings.findChildViewById<View>(view, R.id.searchText) as SearchEditText?
            if (et != null) {
                val iv = ViewBindings.findChildViewById<View>(view, R.id.searchTextBackView)
                if (iv != null) {
                    val tv = ViewBindings.findChildViewById<View>(view, R.id.sortOrderAlphabetical) as CheckedTextView?
                    if (tv != null) {
                        val iv1 = ViewBindings.findChildViewById<View>(view, R.id.sortOrderBack)
                        if (iv1 != null) {
                            val iv2 = ViewBindings.findChildViewById<View>(view, R.id.sortOrderBorder)
                            if (iv2 != null) {
                                val iv3 = ViewBindings.findChildViewById<View>(view, R.id.sortOrderBorder2)
                                if (iv3 != null) {
                                    val iv4 = ViewBindings.findChildViewById<View>(view, R.id.sortOrderDivider)
                                    if (iv4 != null) {
                                        val tv1 = ViewBindings.findChildViewById<View>(
                                            view,
                                            R.id.sortOrderFavorite
                                        ) as CheckedTextView?
                                        if (tv1 != null) {
                                            val tv2 = ViewBindings.findChildViewById<View>(
                                                view,
                                                R.id.sortOrderNew
                                            ) as CheckedTextView?
                                            if (tv2 != null) {
                                                // The cast throws if the layout's root is not a
                                                // ConstraintLayout.
                                                val rootView = view as ConstraintLayout
                                                binding = SearchResultBinding(
                                                    rootView,
                                                    rv,
                                                    et,
                                                    iv,
                                                    tv,
                                                    iv1,
                                                    iv2,
                                                    iv3,
                                                    iv4,
                                                    tv1,
                                                    tv2
                                                )
                                                return rootView
                                            } else {
                                                val resName10 = view.getResources()
                                                    .getResourceName(R.id.sortOrderNew)
                                                throw NullPointerException("Missing required view with ID: ".plus(resName10))
                                            }
                                        } else {
                                            val resName9 = view.getResources()
                                                .getResourceName(R.id.sortOrderFavorite)
                                            throw NullPointerException("Missing required view with ID: ".plus(resName9))
                                        }
                                    } else {
                                        val resName8 = view.getResources()
                                            .getResourceName(R.id.sortOrderDivider)
                                        throw NullPointerException("Missing required view with ID: ".plus(resName8))
                                    }
                                } else {
                                    val resName7 = view.getResources()
                                        .getResourceName(R.id.sortOrderBorder2)
                                    throw NullPointerException("Missing required view with ID: ".plus(resName7))
                                }
                            } else {
                                val resName6 =
                                    view.getResources().getResourceName(R.id.sortOrderBorder)
                                throw NullPointerException("Missing required view with ID: ".plus(resName6))
                            }
                        } else {
                            val resName5 =
                                view.getResources().getResourceName(R.id.sortOrderBack)
                            throw NullPointerException("Missing required view with ID: ".plus(resName5))
                        }
                    } else {
                        val resName4 =
                            view.getResources().getResourceName(R.id.sortOrderAlphabetical)
                        throw NullPointerException("Missing required view with ID: ".plus(resName4))
                    }
                } else {
                    val resName3 =
                        view.getResources().getResourceName(R.id.searchTextBackView)
                    throw NullPointerException("Missing required view with ID: ".plus(resName3))
                }
            } else {
                val resName2 = view.getResources().getResourceName(R.id.searchText)
                throw NullPointerException("Missing required view with ID: ".plus(resName2))
            }
        } else {
            val resName =
                view.getResources().getResourceName(R.id.resultRecyclerView)
            throw NullPointerException("Missing required view with ID: ".plus(resName))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the adapter only here, and not in onDestroyView, lets the results survive a
        // view rebuild.
        adapter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer goes with the view, so a pending load is released here and requested again
        // by onViewCreated.
        isLoading = false
        // The adapter kept in the field is unhooked from the discarded RecyclerView before binding
        // is dropped.
        binding!!.resultRecyclerView.setAdapter(null)
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with attachScrollView in onResume so the navigator tracks the list only while the
        // fragment is resumed.
        getNavigator()?.detachScrollView()
    }

    override fun onResume() {
        super.onResume()
        getNavigator()?.attachScrollView(binding!!.resultRecyclerView, 0, 6)
        // When the search field still has focus on resume, the cancel toolbar is restored and
        // FragmentLayoutListener is attached.
        if (binding!!.searchText.isFocused()) {
            showCancelToolbar()
            binding!!.searchText.getViewTreeObserver().addOnGlobalLayoutListener(
                FragmentLayoutListener(this, 5)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (sortType) {
            // Type 1 is the only type with an editable search field: it is prefilled with the word
            // and wired for submit, focus and back-key handling.
            1 -> {
                getNavigator()?.setToolbarTitle(getString(R.string.toolbar_title_title_search))
                binding!!.searchText.setText(getSearchWord())
                binding!!.searchText.setOnEditorActionListener(
                    SearchSubmitListener(
                        SearchResultLambda(this, 2),
                        binding!!.searchText
                    )
                )
                AsyncImage.setupInput(binding!!.searchText)
                binding!!.searchText.setOnFocusChangeListener(FocusChangeListener(this, 0))
                binding!!.searchText.setOnBackKeyListener { FragmentLambda(this, 1)() }
            }
            // Type 7 hides the field and uses the generic title.
            7 -> {
                getNavigator()?.setToolbarTitle(getString(R.string.toolbar_title_title_search))
                binding!!.searchTextBackView.visibility = View.GONE
                binding!!.searchText.visibility = View.GONE
            }
            else -> {
                // With no word, types 2 and 3 fetch the keyword or genre list, map it through
                // ItemFinder with the id and deliver it to SearchResultLambda, while other types
                // use the generic title and a null id sets no title; with a word, the word becomes
                // the title.
                if (getSearchWord().isBlank()) {
                    val id = getSearchId()
                    if (id != null) {
                        when (sortType) {
                            2 -> {
                                getViewModel().repository
                                EnumUtils.map(
                                    NetworkManager.request(
                                        KeywordListFetch(1, null),
                                        ApiResponseHandler.keywordList,
                                        null,
                                        false,
                                        12
                                    ),
                                    ItemFinder(id, 1)
                                ).observeData(viewLifecycleOwner, SearchResultLambda(this, 0))
                            }
                            3 -> {
                                getViewModel().repository
                                EnumUtils.map(
                                    NetworkManager.request(
                                        GenreSearchListFetch(1, null),
                                        ApiResponseHandler.genreSearch,
                                        null,
                                        false,
                                        12
                                    ),
                                    ItemFinder(id, 0)
                                ).observeData(viewLifecycleOwner, SearchResultLambda(this, 1))
                            }
                            else -> {
                                getNavigator()?.setToolbarTitle(getString(R.string.toolbar_title_title_search))
                            }
                        }
                    }
                } else {
                    getNavigator()?.setToolbarTitle(getSearchWord())
                }
                binding!!.searchTextBackView.visibility = View.GONE
                binding!!.searchText.visibility = View.GONE
            }
        }

        // Each sort view carries its SortOrder as a tag, which updateSortOrderChecks reads; the
        // else branch cannot match any of the three listed views.
        getSortOrderViews().forEach { textView: CheckedTextView ->
            textView.tag = when (textView) {
                binding!!.sortOrderFavorite -> SortOrder.FAVORITE
                binding!!.sortOrderNew -> SortOrder.RELEASE_DATE
                binding!!.sortOrderAlphabetical -> SortOrder.ABC_ORDER
                else -> SortOrder.FAVORITE
            }
        }
        // PaginationScrollListener casts this layout manager to LinearLayoutManager on each
        // scroll.
        binding!!.resultRecyclerView.layoutManager = SearchResultLayoutManager(this)

        // Only the first view starts a new search. When the view is rebuilt with an adapter
        // already present, loadResults(false) asks for the titles after those held, for example
        // offset 200 once 200 titles are held.
        var isNewSearch = false
        if (adapter == null) {
            adapter = SearchResultAdapter(searchResults, this)
            isNewSearch = true
        }
        adapter?.onRecommendClick = SearchResultLambda(this, 3)
        binding!!.resultRecyclerView.adapter = adapter
        // Each new RecyclerView gets its own listener, and the old listener goes with the
        // discarded view.
        binding!!.resultRecyclerView.addOnScrollListener(PaginationScrollListener(this))
        updateSortOrderChecks()
        getSortOrderViews().forEach { textView: CheckedTextView ->
            textView.setOnClickListener(ClickHandler(1, textView, this))
        }
        loadResults(isNewSearch)
    }

    /**
     * Hides the keyboard using the root's window token and moves focus to the root so the search
     * field loses it, then restores toolbar type 1 and style 3.
     */
    fun editTextUnFocused() {
        val inputMethodManager =
            requireContext().getSystemService("input_method") as InputMethodManager
        val binder = binding!!.root.windowToken
        inputMethodManager.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS)
        binding!!.root.requestFocus()
        getNavigator()?.setToolbarType(1)
        getNavigator()?.restoreToolbar()
        getNavigator()?.setToolbarStyle(3)
    }

    companion object {
        /**
         * A static entry point for code that holds only the fragment; like editTextUnFocused, it
         * needs binding.
         */
        @JvmStatic
        fun hideInputAndResetToolbar(fragment: SearchResultFragment) = fragment.editTextUnFocused()
    }
}
