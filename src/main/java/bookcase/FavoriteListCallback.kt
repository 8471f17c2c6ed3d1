/*
 * Turns each one-argument event of BookcaseFragment into an action on that fragment. caseIndex is
 * fixed at construction and picks one branch of invoke, and param must be the type that branch
 * casts to, or the cast throws. Some branches call back into the fragment to reload, select a tab
 * or log analytics. Others push or show a screen through the fragment's dialogHost, which is
 * skipped when that host is null, or start a LiveData and hand its result to another callback
 * object. Several kinds end chains begun in FavoriteResultCallback: kind 0 follows the delete-all
 * history request, and kinds 8 and 9 follow favorite pin updates and deletes.
 */
package bookcase

import app.enums.AnalyticsEvent
import android.os.Bundle
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.GetFavoriteListResponse
import com.calvotor.mage2.generated.model.Title
import app.purchase.SupportPopupData
import app.purchase.SupportPopupHub
import app.dialog.DialogFactory
import history.TitleDialogFragment
import app.comic.model.ApplicationState
import app.comic.model.ViewedTitleEntity
import app.viewer3.LiveDataExtensions
import repository.FragmentCallback
import app.titledetail2.TitleDetailFragment
import app.capi.LiveDataUtils
import app.viewmodel.FavoriteListLoadedHandler

// One-argument callbacks of BookcaseFragment; caseIndex selects the behaviour.
class FavoriteListCallback(private val fragment: BookcaseFragment, private val caseIndex: Int) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (caseIndex) {
            0 -> {
                this.fragment.logEvent(AnalyticsEvent.BOOKS_BROWSE_HISTORY_DELETE_ALL, null)
                this.fragment.refreshViewedHistory()
                Unit
            }
            1 -> {
                this.fragment.loadFavorites(true, true)
                Unit
            }
            2 -> {
                this.fragment.reloadFavorites()
                Unit
            }
            3 -> {
                // param is the clicked Title. The analytics event below is logged whether or not
                // dialogHost is present, but the detail screen opens only when there is a host.
                val title = param as Title
                this.fragment.dialogHost?.let { dialogHost ->
                    val titleId = title.titleId
                    val bundle = Bundle()
                    bundle.putInt("title_id", titleId)
                    bundle.putInt("episode_id_to_jump_first", -1)
                    bundle.putInt("ticket_notice", 0)
                    bundle.putInt("transition_source", 0)
                    // tab_id is 1 here and 0 in case 5, and the other arguments match case 5.
                    // Besides the tab, the two paths differ in the param type they read and in
                    // logging after the push rather than before it.
                    bundle.putInt("tab_id", 1)
                    bundle.putBoolean("is_point_present_episode_on_top", false)
                    bundle.putInt("comic_id_to_jump_first", -1)
                    bundle.putBoolean("transition_from_reservation_push_notification", false)
                    val detailFragment = TitleDetailFragment()
                    detailFragment.arguments = bundle
                    dialogHost.pushFragment(detailFragment)
                }
                this.fragment.logEvent(AnalyticsEvent.BOOKS_FAV_REG_CLICK_TITLE, mapOf("title" to title.titleId))
                Unit
            }
            4 -> {
                val title = param as Title
                // The support data is built from the title's id and magazineCategory. Its event
                // goes to FragmentCallback kind 27 together with the title, observed against the
                // fragment's viewLifecycleOwner.
                val liveData = SupportPopupHub.createSupportData(ApplicationState.APPLICABLE, title.titleId, 0, title.magazineCategory, false)
                val viewLifecycleOwner = this@FavoriteListCallback.fragment.viewLifecycleOwner
                LiveDataExtensions.observeEvent(liveData, viewLifecycleOwner, FragmentCallback(27, this@FavoriteListCallback.fragment, title))
                Unit
            }
            5 -> {
                // param here is a history entry, not a Title, so the id is read through its title.
                val title = param as ViewedTitleEntity
                val titleId = title.title.titleId

                this@FavoriteListCallback.fragment.logEvent(
                    AnalyticsEvent.BOOKS_BROWSE_HISTORY_TITLE_CLICK,
                    mapOf("title" to titleId)
                )
                this@FavoriteListCallback.fragment.dialogHost?.let { dialogHost ->
                    val bundle = Bundle()
                    bundle.putInt("title_id", titleId)
                    bundle.putInt("episode_id_to_jump_first", -1)
                    bundle.putInt("ticket_notice", 0)
                    bundle.putInt("transition_source", 0)
                    bundle.putInt("tab_id", 0)
                    bundle.putBoolean("is_point_present_episode_on_top", false)
                    bundle.putInt("comic_id_to_jump_first", -1)
                    bundle.putBoolean("transition_from_reservation_push_notification", false)
                    val detailFragment = TitleDetailFragment()
                    detailFragment.arguments = bundle
                    dialogHost.pushFragment(detailFragment)
                }
                Unit
            }
            6 -> {
                val title = param as ViewedTitleEntity
                val titleId = title.title.titleId

                val args = Bundle()
                args.putInt("title_id", titleId)

                // Unlike cases 3 and 5, this shows a dialog that carries only title_id instead of
                // pushing the detail screen.
                val fragment = TitleDialogFragment()
                fragment.arguments = args

                this@FavoriteListCallback.fragment.dialogHost?.let {
                    it.show(fragment)
                }
                Unit
            }
            7 -> {
                // param is a no-argument function handed on to FragmentCallback kind 28 with the
                // result of a 50-item page load. The mediator registered on observerRegistry wraps
                // that same load.
                val callback = param as () -> Unit
                val titleViewedHistoryViewModel = this@FavoriteListCallback.fragment.titleViewedHistoryViewModel
                val reloadLiveData = titleViewedHistoryViewModel.pagedLoader.loadPage(50)
                val mr = LiveDataUtils.toMediator(reloadLiveData)
                titleViewedHistoryViewModel.observerRegistry.observe(mr)

                LiveDataUtils.observeResult(
                    reloadLiveData,
                    this@FavoriteListCallback.fragment.viewLifecycleOwner,
                    FragmentCallback(28, this@FavoriteListCallback.fragment, callback)
                )

                Unit
            }
            8 -> {
                // Reached from FavoriteResultCallback kind 4 through observeResult. The reload is
                // asked for before favoriteLoaded is set to true, and this case reads no param.
                this@FavoriteListCallback.fragment.reloadFavorites()
                val vm = this@FavoriteListCallback.fragment.favoriteViewModel
                // This case follows adding a pin and sets isReady. Case 9 follows removing a pin
                // or a favorite and only refreshes.
                vm.favoriteLoaded.value = true
                Unit
            }
            9 -> {
                this@FavoriteListCallback.fragment.reloadFavorites()
                Unit
            }
            10 -> {
                // param must be a boxed Int; any other type, even a Long, throws here.
                val selected = param as Int
                val frament = this@FavoriteListCallback.fragment
                frament.selectTab(selected)
                Unit
            }
            11 -> {
                // Null is the event cleared by the dialog's OK (OkDialogHandler): nothing to tell.
                val favoritePopupData = param as SupportPopupData?
                if (favoritePopupData != null && !favoritePopupData.ignoreDialog) {
                    // Both strings are read from resources at call time, so the fragment must
                    // still be attached here. The dialog is shown only if dialogHost is non-null.
                    val title = this@FavoriteListCallback.fragment.getString(R.string.common_supported_title)
                    val string = this@FavoriteListCallback.fragment.getString(R.string.common_supported_episode_message)
                    val newDialog = DialogFactory.newModeDialog("okDialogexecuteSupport", title, string)
                    this@FavoriteListCallback.fragment.dialogHost?.show(newDialog)
                }
                Unit
            }
            else -> {
                // Same handling of a loaded list as LoadingInfoCallback's default branch, with
                // isClearList fixed to true and isFirst to false. The response is applied by
                // FavoriteListLoadedHandler once the downloads LiveData is observed.
                val title = param as GetFavoriteListResponse

                val vm = this@FavoriteListCallback.fragment.favoriteViewModel
                val mediator = vm.getDownloads()
                LiveDataUtils.observeOnce(
                    mediator,
                    FavoriteListLoadedHandler(
                        true,
                        vm,
                        title,
                        false
                    )
                )
                Unit
            }
        }
    }
}
