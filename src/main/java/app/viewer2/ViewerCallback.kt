/*
 * Serves as a single observer callback for the viewer fragment, with its behavior picked by a case
 * number fixed at construction. Each call casts the untyped value to the type that case expects.
 * It then stores the value on the fragment, updates labels and buttons on the page controller,
 * opens pages through the view model, or logs an analytics event. Cases share the fragment's
 * fields: cases 6 and 8 each read the field the other writes to decide whether the next button
 * shows, and the control handling in case 17 logs titleId, lastScreenName, nextComic and the
 * episode fields that other cases set. Case 17 also creates a new instance with case 16 to handle
 * table of contents data.
 */
package app.viewer2

import android.view.View
import app.viewer.ViewerDialog
import app.navigation.ViewerActionHandler
import app.comic.model.AdvertisementBundle
import app.comic.model.ApplicationState
import app.comic.model.FavoriteShareInfo
import app.comic.model.FavoriteState
import app.comic.model.PreviousEpisode
import app.comic.model.NextComic
import app.comic.model.NextEpisode
import app.comic.model.ScrollDirection
import app.comic.model.StatusMessage
import app.comic.model.TitleDetail
import app.comic.model.ToggleState
import app.comic.model.ViewState
import app.enums.AnalyticsEvent
import app.magazine.MagazineEpisodeData
import app.prefs2.PrefsManager as ViewerPrefs
import app.purchase.ComicViewer
import app.purchase.TransitionSource
import app.comic.model.PlanType
import app.reader.ViewerControl
import app.state.Resource
import app.webview.BaseFragment
import app.viewer3.observeData
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.ComicContents
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ComicPage
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EpisodePage
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleShare

/**
 * Implementing Function1 lets one class act as many distinct observers. caseId never changes after
 * construction, and any number without its own branch (below 0 or above 28) falls to the final
 * else branch.
 */
internal class ViewerCallback(fragment: BaseViewerFragment, caseId: Int) : Function1<Any?, Unit> {
    private val fragment = fragment
    private val caseId = caseId

    /**
     * Every branch casts value itself, so each caseId must be paired with an observable whose data
     * has the type that branch expects, or the cast throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (caseId) {
            28 -> {
                // The map is passed through unchanged as the event's parameters.
                fragment.logEvent(AnalyticsEvent.VIEWER_C_TOP, value as LinkedHashMap<String, Any>)
            }
            27 -> {
                // Cases 27 and 26 behave the same way: each takes the data of a Resource, which
                // may be null, and hands it to the static logIdList.
                BaseViewerFragment.logIdList((value as Resource<*>).data as Array<Int>?)
            }
            26 -> {
                BaseViewerFragment.logIdList((value as Resource<*>).data as Array<Int>?)
            }
            25 -> {
                // The mapped pages are null while the comic loads.
                if (value == null) return
                // The start page is opened through the view model before the page array is stored
                // and shown.
                fragment.viewModel.openComicPage(fragment.readStartPage)
                // The cast comes after the null check, so only a non-null array is stored, and
                // showComicPages receives that same array.
                fragment.comicPages = value as Array<ComicPage>
                fragment.showComicPages(value)
            }
            24 -> {
                value as String
                fragment.javaClass
            }
            23 -> {
                (value as Number).toInt()
                fragment.javaClass
            }
            22 -> {
                fragment.title = value as Title
                fragment.showLoadingIndicator()
            }
            21 -> {
                fragment.pageController.title = value as String
            }
            20 -> {
                // Most analytics branches in case 17 skip logging while titleId is 0, so nothing
                // is logged for those taps until this case has delivered a nonzero id.
                fragment.titleId = ((value) as Number).toInt()
            }
            19 -> {
                val detail = value as ComicDetail
                fragment.viewModel.openComicPage(fragment.readStartPage)
                // The volume is placed into a localized format string. lastScreenName keeps the
                // raw volume, which the share and table of contents events later log under
                // "volume".
                fragment.pageController.subTitle = String.format(fragment.getString(R.string.comic_volume_suffix), detail.volume)
                fragment.lastScreenName = detail.volume
                // This reads the comic detail live data, not the delivered value. If that live
                // data is empty, null == 0 is false and the mode button is disabled.
                fragment.pageController.viewerModeButtonEnabled = fragment.viewModel.comicDetailLiveData.getValue()?.viewingDirection == 0
            }
            18 -> {
                val episode = value as Episode
                fragment.viewModel.openEpisodePage(fragment.readStartPage)
                // This subtitle is what EPISODE_COMMENT later passes to the support dialog.
                fragment.pageController.subTitle = episode.episodeName
            }
            17 -> {
                // Navigation controls call the view model first and log afterwards. Logging
                // happens only when titleId is nonzero and the id or volume to log is present.
                when (value as ViewerControl) {
                    ViewerControl.NEXT -> {
                        fragment.viewModel.openNextTitle()
                        if (fragment.isComicMode) {
                            // A comic with an empty or missing next volume falls back to the next
                            // episode. For example, nextComic null makes isNullOrEmpty true, so
                            // VIEWER_C_MENU_CLICK_NEXT_EPISODE is logged if nextEpisode has an id.
                            if (!fragment.nextComic?.volume.isNullOrEmpty()) {
                                fragment.nextComic?.volume?.takeIf { fragment.titleId != 0 }?.let {
                                    fragment.logEvent(AnalyticsEvent.VIEWER_C_MENU_CLICK_NEXT_COMIC, (mapOf("title" to fragment.titleId,
                                        "volume" to it)))
                                }
                            } else {
                                fragment.nextEpisode?.episodeId?.takeIf { fragment.titleId != 0 }?.let {
                                    fragment.logEvent(AnalyticsEvent.VIEWER_C_MENU_CLICK_NEXT_EPISODE, mapOf("title" to fragment.titleId,
                                        "episode" to it))
                                }
                            }
                        } else {
                            fragment.nextEpisode?.episodeId?.takeIf { fragment.titleId != 0 }?.let {
                                fragment.logEvent(AnalyticsEvent.VIEWER_MENU_CLICK_NEXT, mapOf("title" to fragment.titleId,
                                    "episode" to it))
                            }
                        }
                    }
                    ViewerControl.PREV -> {
                        fragment.viewModel.openPreviousTitle()
                        if (fragment.isComicMode) {
                            // In comic mode, the previous entry's message is logged under the
                            // "volume" key.
                            fragment.prevComic?.message?.takeIf { fragment.titleId != 0 }?.let {
                                fragment.logEvent(AnalyticsEvent.VIEWER_C_MENU_CLICK_PREV, (mapOf("title" to fragment.titleId,
                                    "volume" to it)))
                            }
                        } else {
                            fragment.prevEpisode?.episodeId?.takeIf { fragment.titleId != 0 }?.let {
                                fragment.logEvent(AnalyticsEvent.VIEWER_MENU_CLICK_PREV, mapOf("title" to fragment.titleId,
                                    "episode" to it))
                            }
                        }
                    }
                    ViewerControl.MODE -> {
                        if (fragment.isComicMode) {
                            // The flip runs only when comic detail is loaded and its comicId
                            // equals fragment.comicId. A mismatch, or an ordinal other than 1 or
                            // 2, yields null, so nothing is saved, reopened or logged.
                            fragment.viewModel.comicDetailLiveData.getValue()?.let {
                                val currentPage = fragment.pageController.currentPageNum
                                val seriesMode = fragment.isSeriesViewerMode
                                val singleSale = fragment.isSingleSale
                                // These values are captured before republishing so that the
                                // reopened viewer gets the current page and the same series, sale,
                                // entry source and plan settings.
                                val transitionSource = TransitionSource.from(fragment.entrySource.code)
                                val planType = fragment.viewTypeLazy.value as PlanType
                                // 同じ漫画の場合
                                val itemId = fragment.comicId
                                val contentsId = it.comicId
                                when (itemId) {
                                    contentsId -> {
                                        // 現在のorientationの逆に設定する
                                        when (fragment.viewingDirection.ordinal) {
                                            1 -> ScrollDirection.VERTICAL
                                            2 -> ScrollDirection.HORIZONTAL
                                            else -> null
                                        }?.also { direction ->
                                            ViewerPrefs.viewerViewingDirection = direction.code
                                            // The new direction is written to preferences before
                                            // publishComicDetail runs. Ordinal 1 becomes VERTICAL
                                            // and ordinal 2 becomes HORIZONTAL.
                                            ComicViewer.publishComicDetail(it, currentPage,
                                                seriesMode, singleSale, transitionSource, planType)
                                        }
                                    }
                                    else -> null
                                }
                            }?.let {
                                // Here it is the ScrollDirection returned by also. keepProvider is
                                // cleared only when a direction was actually switched.
                                fragment.logEvent(AnalyticsEvent.VIEWER_MENU_SWITCH_ORIENTATION, mapOf("direction" to it.code))
                                fragment.keepProvider = false
                            }
                        } else {
                            // Episode mode repeats the same flip. It matches fragment.episodeId
                            // against the loaded episode and reopens it with seriesId, passing
                            // false as the last argument.
                            fragment.viewModel.episodeLiveData.getValue()?.let {
                                val currentPage = fragment.pageController.currentPageNum
                                val seriesMode = fragment.isSeriesViewerMode
                                val singleSale = fragment.isSingleSale
                                val transitionSource = TransitionSource.from(fragment.entrySource.code)
                                when (fragment.episodeId) {
                                    it.episodeId -> {
                                        // 現在のorientationの逆に設定する
                                        when (fragment.viewingDirection.ordinal) {
                                            1 -> ScrollDirection.VERTICAL
                                            2 -> ScrollDirection.HORIZONTAL
                                            else -> null
                                        }?.also { direction ->
                                            ViewerPrefs.viewerViewingDirection = direction.code
                                            // As in comic mode, the preference is written before
                                            // the episode is reopened from the current page.
                                            ComicViewer.openEpisodeFromEpisode(it,
                                                fragment.seriesId,
                                                currentPage, seriesMode, singleSale, transitionSource, false)
                                        }
                                    }
                                    else -> null
                                }
                            }?.let {
                                fragment.logEvent(AnalyticsEvent.VIEWER_MENU_SWITCH_ORIENTATION, mapOf("direction" to it.code))
                                fragment.keepProvider = false
                            }
                        }
                    }
                    ViewerControl.CLOSE -> {
                        // CLOSE only toggles the page controller and logs nothing.
                        fragment.togglePageController()
                    }
                    ViewerControl.EPISODE_COMMENT -> {
                        // Points default to 0 when none are loaded. singleSaleEnabled stays null
                        // when no episode is loaded.
                        val points = fragment.viewModel.pointsLiveData.getValue() ?: 0
                        val singleSaleEnabled = fragment.viewModel.episodeLiveData.getValue()?.singleSaleEnabled
                        BaseViewerFragment.showSupportDialog(fragment, fragment.titleId,
                            fragment.episodeId, points,
                            fragment.pageController.subTitle, fragment.supportStatus,
                            singleSaleEnabled,
                            AnalyticsEvent.VIEWER_MENU_CLICK_COMMENT)
                    }
                    ViewerControl.SHARE -> {
                        // shareTitle runs even when titleId is 0; only the logging depends on
                        // titleId. Comic mode logs lastScreenName as "volume", and episode mode
                        // logs episodeId.
                        fragment.viewModel.shareTitle()
                        when (fragment.titleId) {
                            0 -> {
                                null
                            }
                            else -> {
                                if (fragment.isComicMode) {
                                    AnalyticsEvent.VIEWER_C_TOP_CLICK_SHARE
                                } else {
                                    AnalyticsEvent.VIEWER_TOP_CLICK_SHARE
                                }
                            }
                        }?.let {
                            if (fragment.isComicMode) {
                                fragment.logEvent(it, mapOf("title" to fragment.titleId,
                                    "volume" to fragment.lastScreenName))
                            } else {
                                fragment.logEvent(it, mapOf("title" to fragment.titleId,
                                    "episode" to fragment.episodeId))
                            }
                        }
                    }
                    ViewerControl.TABLE_OF_CONTENTS -> {
                        // Every TABLE_OF_CONTENTS tap registers an observer tied to the view lifecycle. Case
                        // 16 handles the contents array it delivers.
                        fragment.viewModel.pageEpisodeArray.observeData(fragment.getViewLifecycleOwner(), ViewerCallback(fragment, 16))
                    }
                    else -> {}
                }
            }
            16 -> {
                // Builds the table of contents dialog from the contents, the current page and the
                // number of video ads in episodeDetail. That number is 0 when either the detail or
                // its list is null.
                val contents = value as Array<ComicContents>
                val dialog = ViewerDialog()
                val currentPageNum = fragment.pageController.currentPageNum
                val advertisementCount = (fragment.episodeDetail?.videoAdvertisements?.size) ?: 0
                dialog.comicContents = contents
                dialog.currentPageNum = currentPageNum
                dialog.advertisementCount = advertisementCount
                // The dialog is tagged with the fragment's simple class name.
                dialog.show(fragment.getChildFragmentManager(), fragment::class.java.getSimpleName())
                BaseFragment.showResult(fragment, 37)
                // This branch always logs the comic event with the volume, whichever mode is
                // active.
                fragment.logEvent(AnalyticsEvent.VIEWER_C_TABLE, mapOf("title" to fragment.titleId,
                    "volume" to fragment.lastScreenName))
            }
            15 -> {
                // An empty list is ignored. A non-empty list is shown, stored and followed by
                // onDataLoaded only when seriesId is non-null; otherwise nothing changes.
                if ((value as List<*>).isNotEmpty()) {
                    fragment.seriesId?.let {
                        fragment.pageController.showEpisodeList(fragment.episodeSubtitle,
                            it, fragment.episodeId, value,
                            fragment.getViewLifecycleOwner(), ViewerActionHandler(fragment, it, 4))
                        // The list is stored after it is handed to the page controller, and
                        // onDataLoaded runs last.
                        fragment.episodeList = value as List<MagazineEpisodeData>
                        fragment.onDataLoaded()
                    }
                }
            }
            14 -> {
                // The number is used as an index into ToggleState.values(), and getOrNull turns an
                // out-of-range index into null, which does nothing. Only DISABLED, with no
                // seriesId and no single sale, closes the dialog host, and only if one exists.
                if (ToggleState.values().getOrNull((value as Number).toInt()) == ToggleState.DISABLED) {
                    if (fragment.seriesId == null && !fragment.isSingleSale) {
                        fragment.dialogHost()?.close()
                    }
                }
            }
            13 -> {
                fragment.episodeSubtitle = value as String
            }
            12 -> {
                // The value is stored before it is shown, so showPageData runs with the field
                // already set.
                fragment.imageInfo = value as FavoriteState
                fragment.showPageData(value)
            }
            11 -> {
                // A null value is stored and passed on as well.
                fragment.pageInfo = value as FavoriteShareInfo?
                fragment.showPageInfo(value)
            }
            10 -> {
                (value as ApplicationState?)?.let {
                    fragment.showSupportStatus(fragment.supportStatus, it)
                }
            }
            9 -> {
                // The previous button is visible exactly when value is non-null. Cases 9 and 7
                // both write prevButtonVisibility, so whichever runs last decides it.
                fragment.prevComic = value as StatusMessage?
                fragment.pageController.prevButtonVisibility = when (value) {
                    null -> View.INVISIBLE
                    else -> View.VISIBLE
                }
                value?.let {
                    fragment.showPrevComic(it)
                }
            }
            8 -> {
                fragment.nextComic = value as NextComic?
                // 次話へ移動ボタンが表示されるようにする
                fragment.pageController.nextButtonVisibility = when (value) {
                    null -> {
                        when (fragment.nextEpisode) {
                            null -> View.INVISIBLE
                            else -> View.VISIBLE
                        }
                    }
                    else -> View.VISIBLE
                }
                value?.let {
                    fragment.showNextComic(it)
                }
            }
            7 -> {
                // This is the episode counterpart of case 9 and writes the same
                // prevButtonVisibility.
                fragment.prevEpisode = value as PreviousEpisode?
                fragment.pageController.prevButtonVisibility = when (value) {
                    null -> View.INVISIBLE
                    else -> View.VISIBLE
                }
                value?.let {
                    fragment.showPrevEpisode(it)
                }
            }
            6 -> {
                // This mirrors case 8 with the roles of nextEpisode and nextComic swapped, so the
                // two cases agree on the button whatever order they arrive in.
                fragment.nextEpisode = value as NextEpisode?
                fragment.pageController.nextButtonVisibility = when (value) {
                    null -> {
                        when (fragment.nextComic) {
                            null -> View.INVISIBLE
                            else -> View.VISIBLE
                        }
                    }
                    else -> View.VISIBLE
                }
                value?.let {
                    fragment.showNextEpisode(it)
                }
            }
            5 -> {
                // The old status is captured before it is overwritten, so showSupportStatus
                // receives both the old and the new value.
                val prev = fragment.supportStatus
                fragment.supportStatus = value as ApplicationState
                fragment.showSupportStatus(prev, value)
            }
            4 -> {
                // Sharing is enabled only outside series viewer mode and only when share data
                // exists.
                val share = value as TitleShare?
                fragment.pageController.shareButtonEnabled = (fragment.isSeriesViewerMode.not() && share != null)
            }
            3 -> {
                fragment.episodeDetail = value as AdvertisementBundle
                // The page slider shows only for rentals. This case can turn the mode button off
                // but never on, so the button stays enabled only if case 19 enabled it and
                // isRental is true.
                fragment.pageController.pageSliderVisibility = if (value.isRental) View.VISIBLE else View.INVISIBLE
                if (fragment.pageController.viewerModeButtonEnabled) {
                    fragment.pageController.viewerModeButtonEnabled = value.isRental
                }
                fragment.showEpisodeDetail((value))
                // Outside series viewer mode, each ad view whose state is VIEW is hidden with
                // GONE, asked to load, and has its auto refresh stopped. Ad views with other
                // states are left untouched.
                if (fragment.isSeriesViewerMode.not()) {
                    if (value.viewStillAdvertisement == ViewState.VIEW) {
                        fragment.maxAdView1.visibility = View.GONE
                        fragment.maxAdView1.loadAd()
                        fragment.maxAdView1.stopAutoRefresh()
                    }
                    if (value.viewVideoAdvertisement == ViewState.VIEW) {
                        fragment.maxAdView2.visibility = View.GONE
                        fragment.maxAdView2.loadAd()
                        fragment.maxAdView2.stopAutoRefresh()
                    }
                }
            }
            2 -> {
                // The latest array is stored on every call, before the branch below runs.
                fragment.episodePages = value as Array<EpisodePage>
                // The first page array opens the start page and shows the pages. Later arrays are
                // appended and reset prefetched instead, so the finish data loads again.
                if (fragment.isInitialized) {
                    fragment.showAdditionalEpisodePages(value)
                    fragment.viewModel.prefetched = false
                } else {
                    fragment.viewModel.openEpisodePage(fragment.readStartPage)
                    fragment.showEpisodePages(value)
                    fragment.isInitialized = true
                }
            }
            1 -> {
                // The index is shifted by one before getPrevPage is called. For example, value 4
                // leads to getPrevPage(5), and its result is what is shown.
                val currentPage = (value as Number).toInt() + 1
                fragment.showPage(fragment.getPrevPage(currentPage))
            }
            0 -> {
                (value as TitleDetail).let {
                    // Case 0 feeds the view model: publishedDate goes into expirationDate and
                    // pageList goes into episodePagesLiveData.
                    fragment.viewModel.expirationDate.value = it.publishedDate
                    fragment.viewModel.episodePagesLiveData.value = it.pageList
                }
            }
            else -> {
                // Any caseId without its own branch logs SV_VIEWER_TOP with the value cast to a
                // map.
                fragment.logEvent(AnalyticsEvent.SV_VIEWER_TOP, value as LinkedHashMap<String, Any>)
            }
        }
    }
}
