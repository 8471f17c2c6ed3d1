/*
 * Applies loaded pages to the bookcase view models. The isClearList and isFirst flags, fixed at
 * construction, decide whether new data replaces or extends what is shown. Kind 0 takes a
 * purchased-titles resource and updates purchasedTopViewModel. Any other kind hands a favorite
 * list response to FavoriteListLoadedHandler with the same two flags.
 */
package bookcase

import com.calvotor.mage2.generated.model.GetFavoriteListResponse
import app.state.LoadState
import app.state.Resource
import app.capi.LiveDataUtils
import app.viewmodel.FavoriteListLoadedHandler

// One-argument callbacks of BookcaseFragment that carry the reload flags; caseIndex selects the behaviour.
class LoadingInfoCallback(private val fragment: BookcaseFragment, private val isClearList: Boolean, private val isFirst: Boolean, private val caseIndex: Int) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (caseIndex) {
            0 -> {
                val loadingInfo = param as Resource<Pair<List<Any?>, List<Any?>>?>
                val e = this@LoadingInfoCallback.fragment
                val load = LoadState.LOADING
                // A LOADING resource changes nothing. Any other state first sets isEmpty to false,
                // then applies data only when it is non-null.
                if (loadingInfo.state != load) {
                    val viewModel1 = e.purchasedTopViewModel
                    viewModel1.isEmpty.value = false
                    loadingInfo.data?.let { response ->
                        val viewModel = e.purchasedTopViewModel

                        val titles = response.first
                        var newTitles = titles.toList()
                        val titleStates = response.second.toList()

                        // Example: limit 20, 20 titles and page 1 give true, so the last title is
                        // dropped and 19 are kept. On page 4 or 5 the full list is kept and
                        // isLoading is false.
                        val isLoading = newTitles.size >= viewModel.limit &&
                                viewModel.page != 5 &&
                                viewModel.page != 4

                        if (isLoading) {
                            newTitles = newTitles.dropLast(1)

                            viewModel.isLoading.value = true
                        } else {
                            viewModel.isLoading.value = false
                        }

                        // A cleared or first load replaces the lists, otherwise the page is appended.
                        val isDrop = isClearList || isFirst

                        // Example: with 19 titles already in currentPage, 10 new ones and both
                        // flags false, the result is 29. titleStates is replaced or appended the
                        // same way but is not trimmed by the drop above.
                        newTitles = if (isDrop) {
                            newTitles
                        } else {
                            viewModel.currentPage.value + newTitles
                        }

                        val newTitleStates = if (isDrop) {
                            titleStates
                        } else {
                            viewModel.selectedPage.value + titleStates
                        }

                        viewModel.currentPage.value = newTitles
                        viewModel.selectedPage.value = newTitleStates
                    }
                }
                Unit
            }
            else -> {
                // Same handling as FavoriteListCallback's default branch, but with this object's
                // flags instead of true and false.
                val response = param as GetFavoriteListResponse
                val vm = this@LoadingInfoCallback.fragment.favoriteViewModel
                val mediator = vm.getDownloads()
                LiveDataUtils.observeOnce(mediator, FavoriteListLoadedHandler(isClearList, vm, response, isFirst))
                Unit
            }
        }
    }
}
