/*
 * Runs one of several title-detail actions chosen by a fixed index, so each instance works as a
 * zero-argument callback bound to one fragment. Most cases read a LiveData value from the
 * fragment's view model and act only when it is non-null. They then open a screen through the
 * fragment's dialog host, log an analytics event, or start a reload. When dialogHost() returns
 * null the navigation is skipped, but the analytics event in case 1 is still logged. Only the
 * fallback branch returns a value, a TransitionSource, which makes it usable as a lazy value;
 * every other case returns Unit.
 */
package app.titledetail2

import android.os.Bundle
import app.dorsatec.EvdaNorFragment
import app.evdanor.BulkPurchaseFragment
import app.comic.model.FavoriteState
import app.comic.model.ContentKindAlt as TitleDisplayMode
import app.comicdetail.TitleStateUpdater
import app.enums.AnalyticsEvent
import app.navigation.FragmentNavigator
import app.prefs2.PrefsManager
import app.purchase.ComicViewer
import app.purchase.TransitionSource
import app.purchase.TicketStatusLoader
import app.search.FunctionObserver
import app.viewer3.observeOnce
import app.viewmodel.TitleDetailPrimaryData
import com.calvotor.mage2.generated.model.Episode

/**
 * Click and lazy-value actions of [TitleDetailFragment], selected by [caseIndex].
 */
class TitleDetailClickHandler(private val fragment: TitleDetailFragment, private val caseIndex: Int) : Function0<Any?> {
    /**
     * The when picks the action from caseIndex, which is fixed at construction. Any index above 11
     * falls to the else branch rather than failing.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                // The author list is delivered once to a TitleDetailAction with index 1, tied to
                // the view lifecycle.
                this.fragment.viewModel.authorList.observeOnce(this.fragment.viewLifecycleOwner, TitleDetailAction(this.fragment, 1))
            }
            1 -> {
                // values()[i].ordinal equals i, so this switches on getDisplayMode() itself. An
                // index outside the enum's range throws, and a mode with no branch here does
                // nothing.
                when (TitleDisplayMode.values()[this.fragment.viewModel.getDisplayMode()].ordinal) {
                    0 -> {
                        val includeAd2 = this.fragment.dialogHost()
                        if (includeAd2 != null) {
                            val titleId = this.fragment.getTitleId()
                            val extras = Bundle()
                            extras.putInt("title_id", titleId)
                            val fragment = BulkPurchaseFragment()
                            fragment.arguments = extras
                            FragmentNavigator.navigate(includeAd2, fragment)
                        }
                        // The event is logged whether or not a host was found, so a click without
                        // a host still counts.
                        this.fragment.logEvent(AnalyticsEvent.TITLEDETAIL_TOP_CLICK_BULKPURCHASE, mapOf("title" to this.fragment.getTitleId()))
                    }
                    1 -> {
                        val includeAd = this.fragment.dialogHost()
                        if (includeAd != null) {
                            val titleId2 = this.fragment.getTitleId()
                            val extras2 = Bundle()
                            extras2.putInt("title_id", titleId2)
                            val fragment2 = EvdaNorFragment()
                            fragment2.arguments = extras2
                            FragmentNavigator.navigate(includeAd, fragment2)
                        }
                        this.fragment.logEvent(AnalyticsEvent.SV_TITLEDETAIL_COMIC_BULKPURCHASE, mapOf("title" to this.fragment.getTitleId()))
                    }
                }
            }
            2 -> {
                this.fragment.viewModel.refreshState.value = false
            }
            3 -> {
                val value = this.fragment.viewModel.rentalLiveData.value as FavoriteState?
                if (value != null) {
                    // Ordinal 0 maps to the register event and 1 to the unregister event; any
                    // other ordinal throws.
                    val event = when (value.ordinal) {
                        0 -> AnalyticsEvent.TITLEDETAIL_TOP_CLICK_REG
                        1 -> AnalyticsEvent.TITLEDETAIL_TOP_CLICK_UNREG
                        else -> throw NoWhenBranchMatchedException()
                    }
                    this.fragment.logEvent(event, null)
                    // The ticket-source observer is attached only when the state was NONE before
                    // this click; the one attached by an earlier click is removed first.
                    if (value == FavoriteState.NONE) {
                        val tDViewModel = this.fragment.viewModel
                        tDViewModel.exposedErrorLiveData.removeObservers(this.fragment.viewLifecycleOwner)
                        tDViewModel.exposedErrorLiveData.observe(this.fragment.viewLifecycleOwner, FunctionObserver(1, TitleDetailAction(this.fragment, 6)))
                    }
                }
                val viewModel = this.fragment.viewModel
                // The state is read again after the logging block. Status loading runs only when
                // both the rental state and the purchase value are set, and the result goes once
                // to a TitleStateUpdater with index 12.
                val valueState = viewModel.rentalLiveData.value as FavoriteState?
                if (valueState != null) {
                    val valueInt = viewModel.purchaseLiveData.value as Int?
                    if (valueInt != null) {
                        TicketStatusLoader.loadStatus(valueState, valueInt, viewModel.episodeId, viewModel.getContext()).observeOnce(TitleStateUpdater(viewModel, 12))
                    }
                }
            }
            4 -> {
                val rentalEpisodeList = this.fragment.viewModel.episodeLiveData.value as List<Episode>?
                if (rentalEpisodeList != null) {
                    // The event is logged as soon as the list exists, even when no episode has
                    // bonus points.
                    this.fragment.logEvent(AnalyticsEvent.TITLEDETAIL_TOP_POINTPRESENT, mapOf("title" to this.fragment.getTitleId()))
                    // First episode that grants bonus points
                    val episode = rentalEpisodeList.firstOrNull { it.bonusPoint > 0 }
                    if (episode != null) {
                        // Only the first matching episode in list order is opened, with the flag
                        // set to true.
                        TitleDetailFragment.openEpisode(this.fragment, episode.episodeId, true)
                    }
                }
            }
            5 -> {
                // Cases 5, 9 and 10 all run this same reload of the title information.
                this.fragment.viewModel.loadTitleInfo()
            }
            6 -> {
                val host3 = this.fragment.dialogHost()
                if (host3 != null) {
                    val titleId3 = this.fragment.getTitleId()
                    val extras3 = Bundle()
                    // The title information screen gets the id under "titleId", not the "title_id" key the
                    // bulk-purchase screens get.
                    extras3.putInt("titleId", titleId3)
                    val dialog = TitleDetailInfoFragment()
                    dialog.arguments = extras3
                    FragmentNavigator.navigate(host3, dialog)
                }
            }
            7 -> {
                this.fragment.reloadData()
            }
            8 -> {
                val title2 = (this.fragment.viewModel.combinedLiveData.value as TitleDetailPrimaryData?)?.title
                if (title2 != null) {
                    // The viewer starts at the title's first episode and receives the fragment's
                    // transition source as its origin.
                    ComicViewer.openComic(title2.firstEpisodeId, origin = this.fragment.transitionSource)
                    // The tutorial pref is set only after the viewer is opened, and only when an
                    // earlier case 11 set pendingTutorial.
                    if (this.fragment.pendingTutorial) {
                        PrefsManager.titleDetailViewerTutorialViewed = true
                    }
                }
            }
            9 -> {
                this.fragment.viewModel.loadTitleInfo()
            }
            10 -> {
                this.fragment.viewModel.loadTitleInfo()
            }
            11 -> {
                // The flag is set before the host check, so it stays true even when the method
                // returns early.
                this.fragment.pendingTutorial = true
                this.fragment.dialogHost() ?: return Unit
                // With flags 0 the back stack pops back to the entry tagged fragmentTag, and that
                // entry itself stays on the stack.
                this.fragment.parentFragmentManager.popBackStack(this.fragment.fragmentTag, 0)
            }
            else -> {
                val source: Bundle? = this.fragment.arguments
                // Missing arguments give null, while a Bundle without the key gives 0 from getInt.
                val valueInt2 = if (source != null) source.getInt("transition_source") else null
                return TransitionSource.from(valueInt2)
            }
        }
        return Unit
    }
}
