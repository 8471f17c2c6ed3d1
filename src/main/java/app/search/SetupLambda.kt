/*
 * Callback for the all-titles screen with three roles chosen by kind. Kind 0 runs on each
 * allTitleIds update and wires the title list and alphabet index recycler views. It reuses
 * adapters the fragment kept across view recreation; otherwise it creates them, together with the
 * kind 1 click handler and a kind 2 observer on titleList. Kind 1 opens a tapped title's detail
 * screen and logs the tap. All other kinds refresh the rows of the pending alphabet section once
 * titles load, then clear that section.
 */
package app.search

import app.comic.model.BundleFactory
import app.enums.AnalyticsEvent
import app.navigation.FragmentNavigator
import app.search2.AlphabetAdapter
import app.search2.TitleListAdapter
import app.titledetail2.TitleDetailFragment
import app.viewer3.LiveDataExtensions
import com.calvotor.mage2.generated.model.AllTitleIdList
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.ui.search.fragments.TitleSearchLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

internal class SetupLambda(
    private val fragment: ViewAllFragment,
    private val kind: Int
) : kotlin.jvm.internal.Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(arg: Any?): Unit = when (kind) {
        0 -> {
            val binding = fragment.binding!!
            val layoutManager = LinearLayoutManager(fragment.context)
            binding.allTitleRecyclerView.run {
                this.layoutManager = layoutManager
                // The adapter outlives the view because it is cleared only in onDestroy, so a
                // recreated view gets the existing one back and the titleList observer is not
                // added again.
                if (fragment.adapter != null) {
                    adapter = fragment.adapter
                } else {
                    val titleListAdapter = TitleListAdapter(fragment.viewModel, fragment)
                    titleListAdapter.onTitleClick = SetupLambda(fragment, 1)
                    adapter = titleListAdapter
                    fragment.adapter = titleListAdapter
                    // Registered only when the adapter is first created, and each titleList update
                    // then runs the kind 2 refresh.
                    LiveDataExtensions.observe(fragment.viewModel.titleList, fragment, SetupLambda(fragment, 2))
                }
            }
            // The scroll listener keeps the alphabet selection in step with the first visible
            // title row.
            binding.allTitleRecyclerView.addOnScrollListener(TitleScrollListener(fragment))
            val binding2 = fragment.binding!!
            val layoutManager2 = TitleSearchLayoutManager(fragment.context, 1)
            binding2.alphabetRecyclerView.run {
                this.layoutManager = layoutManager2
                if (fragment.alphabetAdapter != null) {
                    adapter = fragment.alphabetAdapter
                } else {
                    val alphabetAdapter = AlphabetAdapter(fragment.viewModel, fragment)
                    // Taps on the index scroll the title list through AlphabetClickLambda.
                    alphabetAdapter.onAlphabetSelect = AlphabetClickLambda(fragment)
                    adapter = alphabetAdapter
                    fragment.alphabetAdapter = alphabetAdapter
                }
            }
            Unit
        }
        1 -> {
            // The argument must be a Title; any other type throws ClassCastException.
            val titleId = (arg as Title).titleId

            val uiContext = fragment.dialogHost()
            if (uiContext != null) {
                val baseContext = uiContext
                val titleDetailBundle = BundleFactory.bundleOfInts(titleId, -1, "title_id", "episode_id_to_jump_first")
                titleDetailBundle.putInt("ticket_notice", 0)
                // transition_source is 0 here, while opening a title from search results uses 1.
                titleDetailBundle.putInt("transition_source", 0)
                titleDetailBundle.putInt("tab_id", 0)
                titleDetailBundle.putBoolean("is_point_present_episode_on_top", false)
                titleDetailBundle.putInt("comic_id_to_jump_first", -1)
                titleDetailBundle.putBoolean("transition_from_reservation_push_notification", false)

                val fragment2 = TitleDetailFragment()
                fragment2.arguments = titleDetailBundle

                FragmentNavigator.pushFragment(baseContext, fragment2, false, false, 6)
            }

            val eventType = AnalyticsEvent.ALLTITLE_TOP_TITLE
            // The title id is logged as a string here, while the search result screen logs it as a
            // number.
            val screenParams = mutableMapOf("title" to titleId.toString())
            fragment.trackEvent(eventType, screenParams)
            Unit
        }
        else -> {
            val viewModel = fragment.viewModel
            // Nothing happens unless pendingAlphabet is set, and it is cleared after one use, so
            // each pending letter triggers one refresh.
            val selectedAlphabet = viewModel.pendingAlphabet
            val scrollToAndSize = selectedAlphabet?.let { alphabet ->
                val observableInsets = viewModel.allTitleIds.value as List<AllTitleIdList>?
                    ?: emptyList()
                val orderIndex = alphabet.id

                val targetAlphabet =
                    observableInsets.firstOrNull { it.orderIndex?.equals(orderIndex) ?: false }
                // The count covers the header plus that section's titles, so a section with 12 ids
                // refreshes 13 rows from the header on. An unmatched orderIndex gives 1, which is
                // the header alone.
                val size = (targetAlphabet?.titleIdList?.size ?: 0) + 1
                val items = viewModel.alphabetItems.value
                // Position of the header row for the pending alphabet; 0 when the items are not loaded
                val position = items?.withIndex()?.firstOrNull {
                    it.value.viewType == 1 && it.value.line == alphabet
                }?.index ?: 0
                viewModel.pendingAlphabet = null
                Pair(position, size)
            }

            if (scrollToAndSize != null) {
                val (index, count) = scrollToAndSize
                // Only this range of rows is rebound, and nothing happens while the fragment has
                // no adapter.
                fragment.adapter?.notifyItemRangeChanged(index, count)
            }
            Unit
        }
    }
}
