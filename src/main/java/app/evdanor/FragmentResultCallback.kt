/*
 * Supplies the bulk-purchase screen's composable content and handles its fragment results and
 * point messages. Content case 0 passes TitleIdProvider case 0 as the screen's action, and that
 * provider calls observeMediatorData. When a result bundle carries code 1, the selected episodes
 * are collected, sorted and sent as one bulk-paid request if the summary fits within totalPoints.
 * The request's LiveData is tracked by loadingTracker and observed with EvdaNorCallback case 0,
 * which shows the completion dialog or handles the error. Code 8, and code 1 when points are
 * short, push ShopFragment onto the dialog host instead.
 */
package app.evdanor

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.LiveData
import app.settings.ShopFragment
import app.capi.LiveDataUtils
import app.viewer3.observeWith
import app.content2.EpisodePaidBulkExec
import app.content2.EpisodeResponseMapper
import app.navigation.FragmentNavigator
import app.state.NetworkManager
import app.theme.AppScaffold
import app.viewmodel.EpisodeIndexComparator
import app.format.NumberFormatter
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Episode

/**
 * caseIndex 0 draws the bulk-buy screen and 1 wraps it in the scaffold (through Content). Case 2
 * handles a fragment result, and any other value shows earned points and refreshes.
 */
internal class FragmentResultCallback(private val fragment: BulkPurchaseFragment, private val caseIndex: Int) :
    Function2<Any?, Any?, Unit> {
    /** Case 0 draws the bulk-buy screen, and case 1 draws it inside the app scaffold. */
    @Composable
    fun Content() {
        when (caseIndex) {
            // Case 1 renders case 0 inside AppScaffold, so both cases reach this same screen.
            0 -> EvdaNorScreens.EvdaNorScreen(fragment.titleId, fragment.viewModel, TitleIdProvider(fragment, 0))
            else -> AppScaffold { FragmentResultCallback(fragment, 0).Content() }
        }
    }

    override fun invoke(p1: Any?, p2: Any?) {
        when (caseIndex) {
            2 -> {
                val key = p1 as String
                val bundle = p2 as Bundle
                // Bundle.getInt returns 0 when the key is missing, so such a bundle matches
                // neither branch and does nothing.
                val requestCode = bundle.getInt("fragment_result_code")
                if (requestCode == 1) {
                    // If the summary is null, nothing happens at all, and the shop is not opened.
                    val selectedEpisodes = fragment.viewModel.selectedEpisodesSummary.value as Int?
                    if (selectedEpisodes != null) {
                        val purchasableEpisodes = (fragment.viewModel.totalPoints.value) ?: 0
                        // A null totalPoints counts as 0. For example, with a summary of 300,
                        // totalPoints of 250 opens the shop and totalPoints of 300 starts the
                        // purchase.
                        if (selectedEpisodes <= purchasableEpisodes) {
                            fragment.viewModel.startPurchase()
                            // This stays null unless selectedItems, the summary and pointBackValue
                            // are all present and at least one episode matches. In that case no
                            // observer is attached below.
                            var episodePaidLiveData: LiveData<*>? = null
                            val allSelectedEpisodes = fragment.viewModel.selectedItems.value
                            if (allSelectedEpisodes != null) {
                                val requiredPoints = fragment.viewModel.selectedEpisodesSummary.value as Int?
                                if (requiredPoints != null) {
                                    val currentUsedPoints = fragment.viewModel.pointBackValue.value
                                    if (currentUsedPoints != null) {
                                        val episodeList = fragment.viewModel.collectAllEpisodes()
                                        val selectedEpisodeArray = ArrayList<Episode>()
                                        // Only episodes whose id appears in selectedItems are
                                        // kept, so selected ids with no loaded episode are left
                                        // out of the request.
                                        for (next in episodeList) {
                                            if (allSelectedEpisodes.contains(next.episodeId)) {
                                                selectedEpisodeArray.add(next)
                                            }
                                        }
                                        // The ids are sent in the order set by
                                        // EpisodeIndexComparator(0), not in the order they were
                                        // selected.
                                        val sortedEpisodeArray = selectedEpisodeArray.sortedWith(EpisodeIndexComparator(0))
                                        val episodeIdArray = ArrayList<Int>()
                                        for (next2 in sortedEpisodeArray) {
                                            episodeIdArray.add(next2.episodeId)
                                        }
                                        val episodeIds = episodeIdArray.toIntArray()
                                        if (!(episodeIds.size == 0)) {
                                            // The request carries the sorted ids, the summary as
                                            // the required amount, and pointBackValue.
                                            episodePaidLiveData = NetworkManager.request(
                                                EpisodePaidBulkExec(episodeIds, requiredPoints, currentUsedPoints, null),
                                                EpisodeResponseMapper.episodePaidBulk,
                                                null,
                                                false,
                                                12
                                            )
                                            // Wrapping the request as a mediator lets
                                            // loadingTracker follow its progress alongside the
                                            // observer attached below.
                                            val mediatorLiveData = LiveDataUtils.toMediator(episodePaidLiveData)
                                            fragment.viewModel.loadingTracker.observe(mediatorLiveData)
                                        }
                                    }
                                }
                            }
                            if (episodePaidLiveData != null) {
                                val viewLifecycleOwner = fragment.viewLifecycleOwner
                                // The observer is tied to the view lifecycle, so it stops
                                // receiving updates once the fragment's view is destroyed.
                                episodePaidLiveData.observeWith(viewLifecycleOwner, EvdaNorCallback(fragment, 0))
                            }
                        } else {
                            // Not enough points: open the point shop
                            val dialogHost = fragment.dialogHost()
                            if (dialogHost != null) {
                                val arguments = Bundle()
                                // These shop arguments match the code-8 branch exactly.
                                arguments.putInt("asset_type", 0)
                                arguments.putBoolean("is_show_error_dialog", false)
                                arguments.putBoolean("mini_game_open", false)
                                val shopFragment = ShopFragment()
                                shopFragment.arguments = arguments
                                FragmentNavigator.push(dialogHost, shopFragment, false, false, 6)
                            }
                        }
                    }
                } else if (requestCode == 8) {
                    val dialogHost = fragment.dialogHost()
                    if (dialogHost != null) {
                        val arguments = Bundle()
                        arguments.putInt("asset_type", 0)
                        arguments.putBoolean("is_show_error_dialog", false)
                        arguments.putBoolean("mini_game_open", false)
                        val shopFragment = ShopFragment()
                        shopFragment.arguments = arguments
                        FragmentNavigator.push(dialogHost, shopFragment, false, false, 6)
                    }
                }
            }
            else -> {
                // A null or non-positive value skips the message, but the host is still refreshed.
                val purchasedPoints = fragment.viewModel.pointBackValue.value
                if (purchasedPoints != null && purchasedPoints > 0) {
                    val _configuration = fragment.viewModel.getContext().getResources()
                    val contextString = _configuration.getString(R.string.common_point_get_message)
                    // NumberFormatter's output fills the placeholder in the
                    // common_point_get_message string resource.
                    val formattedString = String.format(
                        contextString,
                        NumberFormatter.formatNumber(
                            purchasedPoints)
                    )
                    fragment.viewModel.messages.postResult(2, formattedString)
                }
                fragment.dialogHost()?.refresh()
            }
        }
    }
}
