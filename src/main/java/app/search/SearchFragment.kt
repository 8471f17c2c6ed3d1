package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.bookshelf.ui.DialogHost
import app.dialog.FragmentLayoutListener
import app.dialog.NumberPickerDialogFragment
import app.enums.AnalyticsEvent
import app.imageload.SearchSubmitListener
import app.search2.SearchTopAdapter
import app.ui.AsyncImage
import app.viewer3.observeData
import app.viewmodel.ShelfViewModel
import app.webview.BaseFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.databinding.FragmentSearchTopBinding
import com.calvotor.mage2.generated.model.MagazineCategory
import com.calvotor.mage2.ui.search.SearchEditText

/**
 * The search top: a search field, then tags, genres and recommended titles. A typed word, a tag or
 * a genre opens SearchResultFragment; the two header buttons open the original titles and all
 * titles.
 */
class SearchFragment : BaseFragment() {
    var binding: FragmentSearchTopBinding? = null

    val viewModel: ShelfViewModel by lazy { ViewModelProvider(this).get(ShelfViewModel::class.java) }

    /** Opens the results of the magazine category picked at an index; set once categories load. */
    var onIndexSelected: ((Int) -> Any?)? = null

    private val editTextUnFocusedFunction = this::editTextUnFocused

    override fun getEditTextUnFocusedAction(): Function0<Unit> = editTextUnFocusedFunction

    fun navigationHost(): DialogHost? = dialogHost()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSearchTopBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        getNavigator()?.setToolbarTitle(getString(R.string.toolbar_title_title_search))
        val searchText = binding.searchText as SearchEditText
        searchText.setOnEditorActionListener(SearchSubmitListener(SearchScreenCallbacks(this, 0), searchText))
        AsyncImage.setupInput(searchText)
        searchText.setOnFocusChangeListener(FocusChangeListener(this, 1))
        searchText.setOnBackKeyListener(SearchActionHandler(this, 1))

        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val adapter = SearchTopAdapter(viewLifecycleOwner)
        adapter.onKeywordViewAllClick = SearchActionHandler(this, 2)
        adapter.onGenreViewAllClick = SearchActionHandler(this, 3)
        adapter.onMagazineCategoryClick = this::showMagazineCategoryPicker
        binding.recyclerView.adapter = adapter

        (viewModel.keywordLive as LiveData<Any?>).observeData(viewLifecycleOwner, SearchDataObserver(adapter, this, 0))
        (viewModel.genreLive as LiveData<Any?>).observeData(viewLifecycleOwner, SearchDataObserver(adapter, this, 1))
        (viewModel.recommendLive as LiveData<Any?>).observeData(viewLifecycleOwner, SearchDataObserver(adapter, this, 2))
        (viewModel.magazineLive as LiveData<Any?>).observeData(viewLifecycleOwner, SearchScreenCallbacks(this, 1))
        val onCategoryPicked = SearchTopClickHandler(this, 0)
        parentFragmentManager.setFragmentResultListener(MAGAZINE_CATEGORY_RESULT_KEY, viewLifecycleOwner) { key, result ->
            onCategoryPicked(key, result)
        }
        trackEvent(AnalyticsEvent.SV_SEARCH_TOP, null)
    }

    override fun onResume() {
        super.onResume()
        val binding = binding ?: return
        getNavigator()?.setGoToPageHeadButton(binding.recyclerView)
        // A field still focused brings back the cancel button, and the keyboard after layout.
        if (binding.searchText.isFocused) {
            showCancelToolbar()
            binding.searchText.viewTreeObserver.addOnGlobalLayoutListener(FragmentLayoutListener(this, 6))
        }
    }

    override fun onPause() {
        super.onPause()
        getNavigator()?.detachScrollView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding!!.recyclerView.adapter = null
        binding = null
    }

    /** While the field has focus the toolbar shows a cancel button that takes the focus away. */
    fun showCancelToolbar() {
        getNavigator()?.setToolbarType(8)
        getNavigator()?.setToolbarButton(resources.getString(R.string.common_dialog_cancel), editTextUnFocusedFunction)
        getNavigator()?.setToolbarStyle(1)
    }

    /** Lists the loaded magazine categories in a picker, whose choice comes back under MAGAZINE_CATEGORY_RESULT_KEY. */
    fun showMagazineCategoryPicker() {
        val names = (viewModel.magazineLive.value as List<MagazineCategory>?)?.map { it.magazineCategoryNameText } ?: return
        dialogHost?.showDialogFragment(NumberPickerDialogFragment().apply {
            arguments = bundleOf("pickerValues" to names.toTypedArray(), "resultKey" to MAGAZINE_CATEGORY_RESULT_KEY)
        })
    }

    /** Hides the keyboard, moves the focus to the root and restores the normal toolbar. */
    fun editTextUnFocused() {
        val binding = binding ?: return
        val inputMethodManager = requireContext().getSystemService("input_method") as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        binding.root.requestFocus()
        getNavigator()?.setToolbarType(1)
        getNavigator()?.restoreToolbar()
        getNavigator()?.setToolbarStyle(3)
    }

    companion object {
        /** The fragment result key under which a magazine category picker reports "selectedIndex". */
        const val MAGAZINE_CATEGORY_RESULT_KEY = "search_magazine_category"

        @JvmStatic
        fun hideInputAndResetToolbar(fragment: SearchFragment) = fragment.editTextUnFocused()
    }
}
