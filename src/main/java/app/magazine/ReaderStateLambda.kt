/*
 * Handles values from several of ViewerViewModel's observed sources in one Function1, with kind
 * choosing how the value is cast and which owner state it updates. Kind 1 chains into kind 0. When
 * a title detail's application status is not APPLIED, it loads the title for owner.episodeId and
 * registers that load with the observer registry. It then observes the load with a new kind-0
 * instance, which can later raise applicationState to APPLIED. Kind 3 spreads one share-info
 * response over shareInfo, titleShare, favoriteStatus, a points message, Adjust events and the
 * prefetched flag.
 */
package app.magazine

import android.app.Application
import app.capi.LiveDataUtils
import app.comic.model.ApplicationState
import app.comic.model.FavoriteShareInfo
import app.comic.model.TitleDetail
import app.comic.model.ToggleState
import com.calvotor.mage2.model.sqlite.entity.EpisodeSupportStatus
import app.purchase.ApiLookups
import app.purchase.FavoriteScoreStatus
import app.state.LoadState
import app.state.Resource
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.calvotor.mage2.app.MageApplication
import com.facebook.appevents.EnumUtils
import com.kodansha.kmanga.R

/**
 * kind is fixed per instance; 0 to 3 select the branches below, and any other value treats the
 * input as an ApplicationState.
 */
class ReaderStateLambda(private val owner: ViewerViewModel, private val kind: Int) : Function1<Any?, Unit> {
    override operator fun invoke(value: Any?) {
        when (kind) {
            // Only the first element is read; an empty list changes nothing, and any support
            // status other than 2 leaves applicationState as it was.
            0 -> (value as List<EpisodeSupportStatus>).takeIf { it.isNotEmpty() }
                    ?.let { list ->
                        val userCommunitySupportStatus = list[0].supportStatus
                        if (userCommunitySupportStatus == 2) {
                            owner.applicationState.setValue(ApplicationState.APPLIED)
                        }
                    }
            1 -> {
                // A resource whose data is null changes nothing here.
                val detail = (value as Resource<TitleDetail?>).data
                if (detail != null) {
                    val state = EnumUtils.fromValue(detail.applicationStatus, ApplicationState.values())
                    if (state != ApplicationState.APPLIED) {
                        val context = owner.appContext
                        val episodeId = owner.episodeId
                        // Runs only when the state is not APPLIED. The state is still published
                        // below, so a title first reported as not applied can later be moved to
                        // APPLIED by the kind-0 observer.
                        val liveData = owner.episodeRepository.loadTitle(episodeId, context)
                        owner.appComponents.observerRegistry.observe(LiveDataUtils.toLoadingSource(liveData))
                        LiveDataUtils.observeValue(liveData, ReaderStateLambda(owner, 0))
                    }
                    owner.applicationState.setValue(state)
                    return
                }
            }
            2 -> {
                owner.favoriteStatus.setValue((value as FavoriteScoreStatus).status)
            }
            3 -> {
                with(value as Resource<FavoriteShareInfo?>) {
                    owner.shareInfo.setValue(data)
                    // shareInfo is always replaced, even with null. titleShare is replaced only
                    // by the data that arrived (a load or a failure keeps it), while the share
                    // toggle is not DISABLED.
                    if (EnumUtils.fromCode(owner.shareToggle.value, ToggleState.values()) != ToggleState.DISABLED) {
                        data?.let { owner.titleShare.setValue(it.titleShareRet) }
                    }
                    // A null favoriteStatus keeps the earlier value instead of clearing it.
                    val favoriteStatus = data?.favoriteStatus
                    if (favoriteStatus != null) {
                        owner.favoriteStatus.setValue(favoriteStatus)
                    }
                    data?.titleId?.let { titleId ->
                        val point = titleId.toInt()
                        if (point > 0) {
                            val content = owner.getApplication<Application>().getString(
                                    R.string.common_point_get_message,
                                    ApiLookups.formatNumber(point))
                            owner.appComponents.labelHolder.postResult(2, content)
                        }
                    }
                    // Only a favoriteCount of exactly 5, 10, 20 or 30 sends an Adjust event; 6 or
                    // a null count sends none.
                    val event = when (data?.favoriteCount) {
                        5 -> AdjustEvent(MageApplication.getInstance().resources.getString(R.string.adjust_key_finish_reading_5))
                        10 -> AdjustEvent(MageApplication.getInstance().resources.getString(R.string.adjust_key_finish_reading_10))
                        20 -> AdjustEvent(MageApplication.getInstance().resources.getString(R.string.adjust_key_finish_reading_20))
                        30 -> AdjustEvent(MageApplication.getInstance().resources.getString(R.string.adjust_key_finish_reading_30))
                        else -> null
                    }
                    if (event != null) {
                        Adjust.trackEvent(event)
                    }
                    // prefetched is only set here and never cleared, so one successful response
                    // keeps it true.
                    if (status == LoadState.SUCCESS) {
                        owner.prefetched = true
                    }
                }
            }
            else -> {
                // The cast accepts null, which is then set as the state.
                owner.applicationState.setValue(value as ApplicationState?)
            }
        }
    }
}
