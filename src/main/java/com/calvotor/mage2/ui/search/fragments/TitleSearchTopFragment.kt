/*
 * Drives the search top screen: a text box opens keyword results, and one list adapter shows tags,
 * genres, recommended titles and an original-works button. Each selection either pushes a
 * TitleSearchResultFragment, with search_type 1 for keyword, 2 for tag, 3 for genre and 4 for
 * ID-based magazine searches, or pushes a TitleDetailFragment. Every selection also logs a
 * measurement event. Lists arrive from TitleSearchViewModel LiveData observed with the view
 * lifecycle, and each observer fills its adapter section and sets that section's click callback.
 * Magazine categories come back through onActivityResult as an index, which is resolved by the
 * onCategorySelected closure built from the latest non-empty category list. The binding is usable
 * only between onCreateView and onDestroyView.
 */
package com.calvotor.mage2.ui.search.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import base.app.core.ui.activity.ToolbarButtonType
import base.app.core.ui.activity.ToolbarRightSideButtonType
import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.measurement.MeasurementScreen
import app.purchase.TransitionSource
import app.imageload.SearchSubmitListener as SearchEditorActionListener
import app.ui.AsyncImage
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.FragmentSearchTopBinding
import com.calvotor.mage2.ui.search.SearchEditText
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.ui.search.views.SearchTopAdapter
import com.calvotor.mage2.ui.titledetail.fragments.TitleDetailFragment
import com.calvotor.mage2.viewmodels.TitleSearchViewModel

class TitleSearchTopFragment : CommonFragmentBase() {

    /**
     * This is non-null only from onCreateView until onDestroyView. Reading binding outside that
     * window throws.
     */
    private var _binding: FragmentSearchTopBinding? = null
    private val binding get() = _binding!!

    /**
     * This is set only once a non-empty magazine category list has arrived. Before then, a
     * returned category index is dropped.
     */
    private var onCategorySelected: ((index: Int) -> Unit)? = null

    /**
     * This is assigned in onViewCreated, and reading it earlier throws.
     */
    private lateinit var viewModel: TitleSearchViewModel

    override val toolbarLeftSideButtonType: ToolbarButtonType = ToolbarButtonType.BACK

    companion object {
        /**
         * It is used as the searchId of the original-works search and as the magcategory value
         * logged for it.
         */
        const val EVENT_CATEGORY_K_MANGA_ORIGINAL = 1
        /**
         * onActivityResult matches this code for magazine category picks. It has the same value as
         * the constant above but a different role.
         */
        const val REQUEST_CODE_MAGAZINE_CATEGORY: Int = 1
    }

    // 検索種別・検索語・検索IDを引数に持つ検索結果画面を生成する
    private fun createSearchResultFragment(
        searchType: Int,
        searchWord: String,
        searchId: Int?
    ): TitleSearchResultFragment {
        // search_id is written only when an ID is given, so a keyword search carries no search_id
        // key at all.
        val bundle = Bundle()
        bundle.putInt("search_type", searchType)
        bundle.putString("search_word", searchWord)
        if (searchId != null) {
            bundle.putInt("search_id", searchId)
        }
        val fragment = TitleSearchResultFragment()
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Free-text search uses type 1 with no ID. If there is no activityInteraction, the screen is
     * not pushed, but the event is still logged with the raw word.
     */
    private fun onSearchWordEntered(word: String) {
        val fragment = createSearchResultFragment(
            searchType = 1,
            searchWord = word,
            searchId = null
        )
        activityInteraction?.let {
            it.addFragment(fragment)
        }
        sendEventForMeasurement(
            MeasurementEvent.SEARCH_TOP_CLICK_SEARCH,
            linkedMapOf("searchstring" to word)
        )
    }

    /**
     * Only the magazine category code is handled. Null data, a missing "selectedIndex" extra
     * (which defaults to -1) or a negative index all do nothing. An index of 0 or more goes to
     * onCategorySelected.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_MAGAZINE_CATEGORY -> {
                data?.apply {
                    val index = getIntExtra("selectedIndex", -1)
                    if (index >= 0) {
                        onCategorySelected?.invoke(index)
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchTopBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the binding reference is dropped, so the view no longer
        // holds the adapter whose callbacks refer to this fragment.
        binding.recyclerView.adapter = null
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the registration in onResume, so the go-to-head button is bound to this
        // list only while the fragment is resumed.
        activityInteraction?.unregisterRecyclerViewFromGoToHeadButton()
    }

    override fun onResume() {
        super.onResume()
        activityInteraction?.let {
            it.registerRecyclerViewToGoToHeadButton(binding.recyclerView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activityInteraction?.setToolbarRightSideButtonType(ToolbarRightSideButtonType.NONE)
        activityInteraction?.setToolbarTitle(getString(R.string.toolbar_title_title_search))

        // The ViewModel is scoped to this fragment, so it keeps its lists across view recreation
        // while the fragment lives.
        viewModel = ViewModelProvider(this).get(TitleSearchViewModel::class.java)


        // 検索ボックスへの入力
        AsyncImage.setupInput(binding.searchText)
        // The cast requires the layout's searchText view to be a SearchEditText. Otherwise it
        // throws during setup.
        binding.searchText.setOnEditorActionListener(
            SearchEditorActionListener(
                ::onSearchWordEntered,
                binding.searchText as SearchEditText
            )
        )

        // リスト表示
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // This single adapter receives every list below, and each observer updates only its own
        // section.
        val adapter = SearchTopAdapter()
        binding.recyclerView.adapter = adapter

        // オリジナル作品の検索
        adapter.onSearchMageOriginalButtonClicked = {
            activityInteraction?.let { interaction ->
                val searchWord = getString(R.string.original_title_for_search)
                // The original-works search uses type 4 with a fixed ID and a localized label as
                // the search word. The click event is logged even when no screen is pushed.
                val fragment = createSearchResultFragment(
                    searchType = 4,
                    searchWord = searchWord,
                    searchId = EVENT_CATEGORY_K_MANGA_ORIGINAL
                )
                interaction.addFragment(fragment)
            }
            sendEventForMeasurement(
                MeasurementEvent.SEARCH_TOP_CLICK_MAG,
                linkedMapOf("magcategory" to EVENT_CATEGORY_K_MANGA_ORIGINAL)
            )
        }

        // タグ
        viewModel.keywordList.observe(viewLifecycleOwner) { list ->
            list?.let {
                // The callback is reassigned on each emission, but it does not use the list, so
                // every assignment behaves the same. The event logs the tag ID, not the keyword
                // text.
                adapter.updateKeywordList(it)
                adapter.onKeywordButtonClicked = { id, keyword ->
                    val fragment = createSearchResultFragment(
                        searchType = 2,
                        searchWord = keyword,
                        searchId = id
                    )
                    activityInteraction?.let { interaction ->
                        interaction.addFragment(fragment)
                    }
                    sendEventForMeasurement(
                        MeasurementEvent.SEARCH_TOP_CLICK_TAG,
                        linkedMapOf("keyword" to id)
                    )
                }
            }
        }

        // 作品ジャンル
        viewModel.genreList.observe(viewLifecycleOwner) { list ->
            list?.let {
                // This works like the tag section but uses type 3, and the genre ID is logged.
                adapter.updateGenreList(it)
                adapter.onGenreButtonClicked = { id, genre ->
                    val fragment = createSearchResultFragment(
                        searchType = 3,
                        searchWord = genre,
                        searchId = id
                    )
                    activityInteraction?.let { interaction ->
                        interaction.addFragment(fragment)
                    }
                    sendEventForMeasurement(
                        MeasurementEvent.SEARCH_TOP_CLICK_GENRE,
                        linkedMapOf("genre" to id)
                    )
                }
            }
        }

        // マガジンカテゴリ一覧
        viewModel.magazineCategoryList.observe(viewLifecycleOwner) {
            // Null or empty emissions keep the previous onCategorySelected, so an earlier list
            // still resolves returned indexes.
            if (it.isNullOrEmpty()) {
                return@observe
            }
            // The closure captures this emitted list. For example, index 2 from onActivityResult
            // takes it[2]'s ID and name and opens a type 4 result for them.
            onCategorySelected = { index ->
                val id = it[index].magazineCategoryId
                val name = it[index].magazineCategoryNameText
                val fragment = createSearchResultFragment(
                    searchType = 4, // ID指定
                    searchWord = name, searchId = id
                )
                activityInteraction?.let { interaction ->
                    interaction.addFragment(fragment)
                }
                sendEventForMeasurement(
                    MeasurementEvent.SEARCH_TOP_CLICK_MAG,
                    linkedMapOf("magcategory" to it[index].magazineCategoryId)
                )
            }
        }

        // おすすめの作品一覧
        viewModel.recommendList.observe(viewLifecycleOwner) { list ->
            list?.let {
                // Recommended titles open TitleDetailFragment with fixed values of -1 and 0 and
                // the RECOMMEND transition source. Two events are logged, and the click is also
                // reported to the ViewModel.
                adapter.updateRecommendTitles(it)
                adapter.onTitleItemClicked = { titleId ->
                    val transitionSource = TransitionSource.RECOMMEND
                    val bundle = Bundle()
                    bundle.putInt("title_id", titleId)
                    bundle.putInt("episode_id_to_jump_first", -1)
                    bundle.putInt("ticket_notice", 0)
                    bundle.putInt("transition_source", transitionSource.value)
                    val fragment = TitleDetailFragment()
                    fragment.arguments = bundle
                    activityInteraction?.let { interaction ->
                        interaction.addFragment(fragment)
                    }
                    sendEventForMeasurement(
                        MeasurementEvent.SEARCH_TOP_CLICK_TITLE,
                        linkedMapOf("title" to titleId)
                    )
                    sendEventForMeasurement(
                        MeasurementEvent.RECOMMEND_CLICK_TITLE,
                        linkedMapOf("title" to titleId)
                    )
                    viewModel.recommendClick(titleId)
                }
            }
        }

        // These are sent each time the view is created, not once per fragment instance.
        sendScreenViewForMeasurement(MeasurementScreen.SEARCH_TOP)
        sendEventForMeasurement(MeasurementEvent.SV_SEARCH_TOP)
    }
}
