/*
 * Handles Resource results from several LiveData sources through one observer class, where kind
 * picks the handling and the four untyped fields are cast to match it. Kind 0 settles a verified
 * subscription receipt and reports revenue to Adjust, and kind 1 turns a free-support response
 * into popup data. Kinds 2 and 3 gather image URLs for a comic or an episode and start offline
 * downloads, and any other kind handles a title search. Several branches detach an observer read
 * from a Ref, so the caller must fill that Ref before the first result is delivered.
 */
package app.purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ComicViewerResponse
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetViewerResponse
import com.calvotor.mage2.generated.model.ReceiptSubscriptionAndroidSaveResponse
import com.calvotor.mage2.generated.model.SearchTitleResponse
import com.calvotor.mage2.generated.model.Title
import app.episode.BaseViewModel
import app.episode.OfflineDownloadStatus
import app.episode.ImageLoadAction as SequentialDownload
import app.bookshelf.ui.DownloadTaskAction as DownloadResultHandler
import kotlin.jvm.internal.Ref
import app.capi.LiveDataUtils
import app.content2.AutoObserverRegistry
import app.util.helpers.DimensionValue
import app.viewmodel.ComicListViewModel
import integrity.IntegrityNotifier
import app.state.Resource
import app.state.LoadState as ResourceStatus
import app.comic.model.ApplicationState
import com.calvotor.mage2.generated.model.ExecFreeSupportResponse
import viewercallbacks.IndexedCallback

/**
 * The meaning of holder, source, target and output depends on kind. Kind 0 expects BillingManager,
 * the receipt LiveData, the Purchase and the transaction ID string. Kinds 2 and 3 expect a
 * MediatorLiveData, the observer Ref, a BaseViewModel and a completion listener. A mismatched kind
 * fails with ClassCastException at the casts in onChanged.
 */
class ResultObserver(
    val holder: Any?,
    val source: Any?,
    val target: Any?,
    val output: Any?,
    val kind: Int
) : Observer<Resource<Any?>> {
    /**
     * Builds a kind 1 observer. The Ref holding the registered observer goes into holder, the
     * LiveData into source, the mapper into target and the state LiveData into output.
     */
    constructor(
        source: LiveData<*>,
        observerRef: Ref.ObjectRef<*>,
        mapper: SupportScoreMapper,
        state: MutableLiveData<*>
    ) : this(observerRef, source, mapper, state, 1)

    override fun onChanged(o: Resource<Any?>) {
        when (kind) {
            0 -> {
                // LOADING is ignored. Any final status detaches this observer and removes the
                // purchase from the pending list, whatever the verification outcome.
                if (o.status == ResourceStatus.SUCCESS || o.status == ResourceStatus.FAILURE) {
                    val viewModel = holder as BillingManager
                    val liveData = source as LiveData<Resource<Any?>>
                    val purchase = target as Purchase
                    val transactionId = output as String
                    viewModel.loadStatus.value = ResourceStatus.SUCCESS
                    liveData.removeObserver(this)
                    viewModel.purchases.remove(purchase)
                    val response = o.data as ReceiptSubscriptionAndroidSaveResponse?
                    if (response != null && response.status == "success" && response.processedTransactionId == transactionId) {
                        viewModel.callback?.invoke()
                        // This is a one-shot callback: it is cleared here so no later result
                        // repeats it.
                        viewModel.callback = null
                        var price = 0.00
                        var currency = "JPY"
                        var reference: ProductDetails? = null
                        // Only the purchase's first product ID is used for matching. With no
                        // match, no phases are scanned and revenue stays 0.0 in JPY.
                        for (next in viewModel.subscriptionProducts) {
                            if (next.productId == purchase.products.first()) {
                                reference = next
                                break
                            }
                        }
                        val productDetails: ProductDetails? = reference
                        // Every pricing phase of every offer is scanned. While price is 0.0, a
                        // phase's amount and currency are taken outright; after that, only a lower
                        // amount replaces the price. For example, phases of 0, 980 and 500 units
                        // move the price 0 → 980 → 500. A zero phase after a priced one resets the
                        // price to 0, so the next phase is again taken outright.
                        for (offer in productDetails?.subscriptionOfferDetails ?: emptyList()) {
                            for (pricingPhase in offer.pricingPhases.pricingPhaseList) {
                                val price2 = pricingPhase.priceAmountMicros.toDouble() / 1000000
                                if (price == 0.00) {
                                    currency = pricingPhase.priceCurrencyCode
                                } else if (!(price > price2)) {
                                    continue
                                }
                                price = price2
                            }
                        }
                        val adjustEvent = AdjustEvent(MageApplication.getInstance().getResources().getString(R.string.adjust_key_subscription))
                        adjustEvent.setRevenue(price, currency)
                        // Deduplication by transaction ID keeps Adjust from counting a repeated
                        // report of the same subscription twice.
                        adjustEvent.setDeduplicationId(transactionId)
                        Adjust.trackEvent(adjustEvent)
                    }
                }
            }
            1 -> {
                val data = o.data
                // Only the presence of data is checked, not the status. A result without data
                // leaves the observer attached.
                if (data != null) {
                    val observer = (holder as Ref.ObjectRef<*>).element
                        ?: throw UninitializedPropertyAccessException("lateinit property observer has not been initialized")
                    val liveData = source as LiveData<*>
                    val function = target as SupportScoreMapper
                    val liveData2 = output as MutableLiveData<ApplicationState>
                    // The observer removed is the one stored in the Ref, which is the one the
                    // caller registered on source.
                    liveData.removeObserver(observer as Observer<Any?>)
                    val score = function.invoke(data as ExecFreeSupportResponse)
                    SupportPopupHub.supportPopupData.value = score
                    // postValue delivers asynchronously, so APPLIED may reach observers after the
                    // popup data has already changed.
                    liveData2.postValue(ApplicationState.APPLIED)
                }
            }
            2 -> {
                // The observer in the Ref is detached from the mediator once the status is final.
                // LOADING results keep it attached.
                if (o.status != ResourceStatus.LOADING) {
                    val observer2 = (source as Ref.ObjectRef<*>).element
                        ?: throw UninitializedPropertyAccessException("lateinit property observer has not been initialized")
                    val mediatorLiveData = holder as MediatorLiveData<*>
                    mediatorLiveData.removeObserver(observer2 as Observer<Any?>)
                }
                val comicDownloader = target as BaseViewModel
                // A failure reports a network error. Data is acted on only while the downloader is
                // active; otherwise it is dropped without any event.
                if (o.status == ResourceStatus.FAILURE) {
                    comicDownloader.notifyEvent(OfflineDownloadStatus.NETWORK)
                } else if (o.data != null && comicDownloader.active) {
                    // Free space is checked before any URL is collected, so a shortage starts no
                    // downloads at all.
                    if (!BaseViewModel.hasEnoughFreeSpace()) {
                        comicDownloader.notifyEvent(OfflineDownloadStatus.STORAGE_SHORTAGE)
                    } else {
                        val triple = o.data as Triple<ComicDetail, Title, ComicViewerResponse>
                        val viewerResponse = triple.third
                        // The URL order is: page images in page order, then the title's rect
                        // thumbnail, the title thumbnail and the comic cover, then the next cover
                        // and the next episode thumbnail if present. For example, 20 pages with
                        // both optional URLs gives a total of 25.
                        val list = ArrayList<String>()
                        val pageList = viewerResponse.pageList
                        val arrayList = ArrayList<String>(pageList.size)
                        for (i in pageList.indices) {
                            arrayList.add(pageList[i].imageUrl)
                        }
                        list.addAll(arrayList)
                        list.add(triple.second.thumbnailRectImageUrl)
                        list.add(triple.second.thumbnailImageUrl)
                        list.add(triple.first.coverImageUrl)
                        val nextCoverImageUrl = viewerResponse.nextCoverImageUrl
                        if (nextCoverImageUrl != null) {
                            list.add(nextCoverImageUrl)
                        }
                        val nextEpisodeThumbnailImageUrl = viewerResponse.nextEpisodeThumbnailImageUrl
                        if (nextEpisodeThumbnailImageUrl != null) {
                            list.add(nextEpisodeThumbnailImageUrl)
                        }
                        // The total is set before any download starts, so progress is measured
                        // against every collected URL.
                        comicDownloader.progress.total = list.size
                        val sequential = comicDownloader.foreground
                        val listener = output as () -> Unit
                        // In the foreground, downloads run through one SequentialDownload walking
                        // the iterator. Otherwise every URL is started at once, each with its own
                        // handler.
                        if (sequential) {
                            val it = list.iterator()
                            val ref = Ref.ObjectRef<Any?>()
                            val sequentialDownload = SequentialDownload(it, ref, comicDownloader, triple.first, triple.second, triple.third, listener, 0)
                            // The Ref receives the SequentialDownload only after it is built, so
                            // the object given the Ref can reach itself through it. Kind 3 passes
                            // 1 as the last argument where this branch passes 0.
                            ref.element = sequentialDownload

                            sequentialDownload.invoke()
                        } else {
                            // Each URL gets a separate DownloadResultHandler that shares the same
                            // listener, and the downloads may finish in any order.
                            for (url in list) {
                                BaseViewModel.downloadImage(
                                    comicDownloader,
                                    url,
                                    DownloadResultHandler(comicDownloader, null, triple.first, triple.second, triple.third, listener)
                                )
                            }
                        }
                    }
                }
            }
            3 -> {
                if (o.status != ResourceStatus.LOADING) {
                    val observer3 = (source as Ref.ObjectRef<*>).element
                        ?: throw UninitializedPropertyAccessException("lateinit property observer has not been initialized")
                    val mediatorLiveData2 = holder as MediatorLiveData<*>
                    mediatorLiveData2.removeObserver(observer3 as Observer<Any?>)
                }
                val episodeDownloader = target as BaseViewModel
                if (o.status == ResourceStatus.FAILURE) {
                    episodeDownloader.notifyEvent(OfflineDownloadStatus.NETWORK)
                } else if (o.data != null && episodeDownloader.active) {
                    if (!BaseViewModel.hasEnoughFreeSpace()) {
                        episodeDownloader.notifyEvent(OfflineDownloadStatus.STORAGE_SHORTAGE)
                    } else {
                        // This follows kind 2, but the URLs are pages, the rect thumbnail and the
                        // title thumbnail. After those come the next episode's web thumbnail if it
                        // is found in episodeList, then this episode's web thumbnail, each only
                        // when non-null.
                        val triple = o.data as Triple<Episode, Title, GetViewerResponse>
                        val viewerResponse2 = triple.third
                        val list2 = ArrayList<String>()
                        val pageList2 = viewerResponse2.pageList
                        val arrayList2 = ArrayList<String>(pageList2.size)
                        for (page in pageList2) {
                            arrayList2.add(page.imageUrl)
                        }
                        list2.addAll(arrayList2)
                        list2.add(triple.second.thumbnailRectImageUrl)
                        list2.add(triple.second.thumbnailImageUrl)
                        val episodeList = viewerResponse2.episodeList
                        val iterator = episodeList.iterator()
                        var episode: Episode? = null
                        // The loop stops at the first episode whose ID equals nextEpisodeId. A
                        // null nextEpisodeId never matches, so episode stays null and no next
                        // thumbnail is added.
                        while (true) {
                            if (iterator.hasNext()) {
                                val next = iterator.next()
                                val episodeId = next.episodeId
                                val nextEpisodeId = viewerResponse2.nextEpisodeId
                                if (nextEpisodeId != null && episodeId == nextEpisodeId) {
                                    episode = next
                                    break
                                }
                            } else {
                                break
                            }
                        }
                        if (episode != null) {
                            val webThumbnailImageUrl = episode.webThumbnailImageUrl
                            if (webThumbnailImageUrl != null) {
                                list2.add(webThumbnailImageUrl)
                            }
                        }
                        val webThumbnailImageUrl2 = triple.first.webThumbnailImageUrl
                        if (webThumbnailImageUrl2 != null) {
                            list2.add(webThumbnailImageUrl2)
                        }
                        // As in kind 2, the total covers every collected URL before the first
                        // download begins.
                        episodeDownloader.progress.total = list2.size
                        val sequential2 = episodeDownloader.foreground
                        val listener2 = output as () -> Unit
                        if (sequential2) {
                            val it2 = list2.iterator()
                            val ref2 = Ref.ObjectRef<Any?>()
                            val sequentialDownload2 = SequentialDownload(it2, ref2, episodeDownloader, triple.first, triple.second, triple.third, listener2, 1)
                            ref2.element = sequentialDownload2

                            sequentialDownload2.invoke()
                            // The return skips the parallel loop below, which runs only when the
                            // downloader is not in the foreground.
                            return
                        }
                        for (url in list2) {
                            BaseViewModel.downloadImage(
                                episodeDownloader,
                                url,
                                DownloadResultHandler(episodeDownloader, null, triple.first, triple.second, triple.third, listener2)
                            )
                        }
                    }
                }
            }
            else -> {
                // Any kind other than 0 to 3 lands here. Its data is treated as a title search
                // response.
                val searchTitleResponse = o.data as SearchTitleResponse?
                val mediatorLiveData3 = holder as MediatorLiveData<Any?>
                val ref3 = target as Ref.ObjectRef<Any?>
                val source3 = source as LiveData<Any?>
                // With data present, the search observer is detached and the titles are cached.
                // Data is then loaded for every returned ID, and that data is wired into both the
                // detail registry and this mediator.
                if (searchTitleResponse != null) {
                    val observer4 = ref3.element
                        ?: throw UninitializedPropertyAccessException("lateinit property searchObserver has not been initialized")
                    val searchModel = output as ComicListViewModel

                    source3.removeObserver(observer4 as Observer<Any?>)
                    val titles = searchTitleResponse.titleList.toList()
                    val ids = searchTitleResponse.titleIdList.toIntArray()
                    val titleRepository = (searchModel.repository.value as IntegrityNotifier).episodeRepository
                    // An empty title list skips caching, but the IDs are still loaded.
                    if (!titles.isEmpty()) {
                        titleRepository.episodeStore.cacheAll(titles)
                    }
                    val titleData = DimensionValue.load(titleRepository, ids)
                    (searchModel.detailField.value as AutoObserverRegistry).observe(LiveDataUtils.toSource(titleData))
                    val callback = IndexedCallback(18, mediatorLiveData3, titleData, ids)
                    // titleData becomes a source of the same mediator, so its updates reach the
                    // mediator through the IndexedCallback.
                    mediatorLiveData3.addSource(titleData, FunctionObserver(callback, 19))
                }
                // On failure the mediator is set to null and the search observer is detached. A
                // failed result that carried data was already detached above, and the observer is
                // removed again here.
                if (o.status == ResourceStatus.FAILURE) {
                    mediatorLiveData3.setValue(null)
                    val observer5 = ref3.element
                        ?: throw UninitializedPropertyAccessException("lateinit property searchObserver has not been initialized")
                    source3.removeObserver(observer5 as Observer<Any?>)
                }
            }
        }
    }
}
