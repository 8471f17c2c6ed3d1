/*
 * Applies a loaded viewer response to ViewerViewModel. Kind 0 takes a Resource of ComicViewerData,
 * any other kind takes a Resource of TitleDetail, and null data does nothing in either case. Both
 * branches copy fields into the owner's LiveData, attach title loads to the owner's mediators
 * through FunctionObserver and TitleLoadObserver, and replace advertisementBundle. The TitleDetail
 * branch works from its episode list: it finds the entry for owner.episodeId, loads the titles,
 * marks the episode viewed once, resolves next and previous episodes, and observes the magazine
 * LiveData built from the response.
 */
package app.magazine

import androidx.lifecycle.Observer
import app.base.ResultHandlerLambda
import app.capi.LiveDataUtils
import app.comic.model.AdvertisementBundle
import app.comic.model.ComicViewerData
import app.comic.model.NextEpisode
import app.comic.model.PreviousEpisode
import app.comic.model.TitleDetail
import app.comic.model.ToggleState
import app.comic.model.ViewState
import app.content2.LiveDataUpdateLambda
import app.search.FunctionObserver
import app.state.Resource
import app.util.helpers.DimensionValue
import com.facebook.appevents.EnumUtils

class TitleDetailObserver(private val owner: ViewerViewModel, private val kind: Int) :
        Observer<Any> {
    override fun onChanged(info: Any) {
        when (kind) {
            // Inside run the ComicViewerData is the receiver, so bare names such as episodeId and
            // titleShare are its fields.
            0 -> (info as Resource<ComicViewerData?>).data?.run {
                owner.titleName.value = titleShare?.titleName.orEmpty()
                // This branch uses the response's episodeId as the title id, both for titleId and
                // titleIdLiveData and for both loads below.
                owner.titleId = episodeId
                owner.titleIdLiveData.value = episodeId
                val viewerData = DimensionValue.requestTitle(owner.episodeRepository, episodeId, owner.isComic)
                // Each emission of the new request reaches viewerData through ResultHandlerLambda,
                // which also receives this response.
                owner.viewerData.addSource(
                        viewerData
                                , FunctionObserver(15, ResultHandlerLambda(19, owner, viewerData, this)))
                val titleData = owner.episodeRepository.episodeStore.loadItem(episodeId, owner.isComic, null)
                owner.titleData.addSource(titleData
                        , FunctionObserver(15, TitleLoadObserver(owner, titleData, 0)))
                val previousEpisode = owner.previousEpisode.value
                // The comic's bundle: next episode and next comic ids, the page slider always on,
                // comment count, comment state and rental limit 0. The TitleDetail branch fills
                // these from the response.
                owner.advertisementBundle.value =
                        AdvertisementBundle(
                                viewCountTotal
                                , quantity
                                , advertisements
                                , true
                                , bookmarkPage == 1
                                , 0
                                , 0
                                , stillAdvertisementBackgroundPortraitImageUrl
                                , stillAdvertisementBackgroundLandscapeImageUrl
                                , EnumUtils.fromValue(episodeNumber, ViewState.values())
                                , EnumUtils.fromValue(pageCount, ViewState.values())
                                , advertisementsEpReadEnd
                                , 0
                                , episodeTitle
                                , nextEpisodeId
                                , prevEpisodeId
                                , nextEpisodeTitle
                                , viewState
                        )
                // A null tagIds keeps the previous tagIdList.
                tagIds?.let {
                    owner.tagIdList = it.toList()
                }
                // Unlike tagIdList, titleShare is replaced even when the response's titleShare is
                // null.
                owner.titleShare.value = titleShare
                // The volume's favourite state, which the last page's favourite button toggles (loadShelfItems).
                viewState?.let { owner.favoriteStatus.value = it }
            }
            else -> (info as Resource<TitleDetail?>).data?.run {
                // Null entries are dropped first; every lookup below, including next and previous
                // episodes, searches only this list.
                val episodeAll = episodeList.filterNotNull()
                // The first entry whose episodeId matches owner.episodeId becomes the current
                // episode. With no match, apply does not run, currentEpisode becomes null, and no
                // title is loaded or marked viewed for it.
                val episode = episodeAll.firstOrNull { it.episodeId == owner.episodeId }?.apply {
                    owner.titleId = titleId
                    owner.titleIdLiveData.value = titleId
                    owner.useStatus.value = useStatus
                    owner.singleSaleEnabled.value = singleSaleEnabled
                    // this@run is needed because inside apply, this is the episode; the detail's
                    // titleShare is copied only when the episode's single sale converts to
                    // ENABLED.
                    if (EnumUtils.fromValue(singleSaleEnabled, ToggleState.values()) == ToggleState.ENABLED) {
                        owner.titleShare.value = this@run.titleShare
                    }
                }
                owner.currentEpisode.value = episode
                owner.titleName.value = titleName
                // The episode's title, loaded as the comic branch loads the comic's (the viewer waits for it).
                episode?.let {
                    val titleData = owner.episodeRepository.episodeStore.loadItem(it.titleId, owner.isComic, null)
                    owner.titleData.addSource(titleData, FunctionObserver(15, TitleLoadObserver(owner, titleData, 0)))
                }
                // Ids are taken in list order with duplicates kept, so episodes of titles 7, 7 and
                // 9 request [7, 7, 9]; TitleLoadObserver kind 1 handles the multi-item result.
                val titlesData = owner.episodeRepository.episodeStore.loadItems(
                        episodeAll.map { it.titleId }.toIntArray(), owner.isComic, null)
                owner.titlesData.addSource(
                        titlesData
                        , FunctionObserver(15, TitleLoadObserver(owner, titlesData, 1)))
                // A viewedTitleId of 0 means the episode is not yet marked. Setting it before
                // markViewed makes later emissions skip the call, so an episode with titleId 42 is
                // marked once and viewedTitleId stays 42.
                if (episode != null && owner.viewedTitleId == 0) {
                    owner.viewedTitleId = episode.titleId
                    val currentTimeMillis = System.currentTimeMillis()
                    owner.episodeRepository.markViewed(
                            owner.episodeId
                            , owner.viewedTitleId
                            , currentTimeMillis
                            , owner.appContext
                    )
                }
                // A missing or 0 next id means there is no next episode; an id absent from the
                // list also leaves nextEpisodeSource unchanged rather than clearing it.
                val nextNo = nextEpisodeId?.takeIf { it != 0 }
                if (nextNo != null) {
                    episodeAll.firstOrNull { it.episodeId == nextNo }?.let {
                        owner.nextEpisodeSource.value = NextEpisode(it.episodeId, it.titleId, it.episodeName, it.thumbnailImageUrl)
                    }
                }
                val beforeNo = prevEpisodeId?.takeIf { it != 0 }
                if (beforeNo != null) {
                    episodeAll.firstOrNull { it.episodeId == beforeNo }?.let {
                        owner.previousEpisodeSource.value = PreviousEpisode(beforeNo, it.titleId)
                    }
                }
                owner.updatedAt.value = publishedDate
                owner.pages.value = pageList
                owner.lastUpdatedMillis.value = scrambleSeed
                val previousEpisode = owner.previousEpisode.value
                // The first argument is the owner's current nextEpisode value, not this response's
                // nextEpisodeId; the two flags are true for any non-zero favoriteCount or
                // pageCount.
                owner.advertisementBundle.value =
                        AdvertisementBundle(
                                owner.nextEpisode.value?.episodeId
                                , advertisementList
                                , favoriteCount != 0
                                , pageCount != 0
                                , episodeCommentCount
                                , enableEpisodeComment
                                , stillAdvertisementBackgroundPortraitImageUrl
                                , stillAdvertisementBackgroundLandscapeImageUrl
                                , EnumUtils.fromValue(volumeCount, ViewState.values())
                                , EnumUtils.fromValue(totalEpisodes, ViewState.values())
                                , bannerAdvertisements
                                , publishedCount
                        )
                // genreIds, not tagIds, feed tagIdList in this branch; null keeps the previous
                // list.
                genreIds?.let {
                    owner.tagIdList = it.toList()
                }
                // The magazine LiveData derived from this response is observed by
                // LiveDataUpdateLambda, which is given the filtered episode list.
                LiveDataUtils.observeValue(owner.toMagazineLiveData(this), LiveDataUpdateLambda(25, owner, episodeAll))
                // Null recommendations keep the previous recommendationList.
                recommendations?.let {
                    owner.recommendationList = it.toList()
                }
            }
        }
    }
}
