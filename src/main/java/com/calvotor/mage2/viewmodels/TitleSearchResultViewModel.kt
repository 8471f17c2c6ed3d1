/*
 * Backs the search result screen. Each search entry point hands its repository query to
 * commonSearch, which waits for the first response, stores the returned titles in the bibliography
 * repository, then reads them back by id and emits them in the order the search ranked them. Every
 * request LiveData is registered with the shared loading repository, so a global loading state can
 * follow it. Separate helpers expose a short recommendation list and find the tag or genre record
 * that matches an id.
 */
package com.calvotor.mage2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.client.data.source.repository.TitleSearchRepo
import app.state.Resource
import app.state.LoadState as ResourceStatus
import app.capi.LiveDataUtils
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.GenreSearch
import com.calvotor.mage2.generated.model.GetRecommendTitleListResponse
import com.calvotor.mage2.generated.model.SearchTitleResponse
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleTag

class TitleSearchResultViewModel : ViewModel() {

    companion object {
        /**
         * Passed as the first argument when getViewTitleTag fetches the tag list, so only tags
         * from that request can be matched.
         */
        const val KEYWORD_MAX_NUM = 6
        /**
         * Passed as the third argument of loadRecommendTitles in getRecommendTitles.
         */
        const val RECOMMEND_MAX_NUM = 3
    }

    /**
     * Resolved lazily from the application singleton, so no repository is touched until a method
     * first needs one.
     */
    private val repos by lazy { MageApplication.getInstance().repositories }

    private val titleSearchRepo by lazy { repos.titleSearchRepo }

    private val biblioRepo by lazy { repos.biblioRepo }

    private val loadingRepo by lazy { repos.loadingRepo }

    private val recommendRepo by lazy { repos.recommendRepo }

    // Observes the search once, caches the found titles and emits them in the order of the returned ids
    private fun commonSearch(searchFunc: () -> LiveData<Resource<SearchTitleResponse>>): LiveData<List<Title>?> {
        val data = searchFunc()
        loadingRepo.addLoadingSource(LiveDataUtils.toMediator(data))

        val resultLiveData = MediatorLiveData<List<Title>?>()
        // Declared lateinit before it is assigned so the lambda can refer to itself and unregister
        // once it has seen a result.
        lateinit var searchObserver: Observer<Resource<SearchTitleResponse>>
        // Only the first resource that carries data is handled, because the observer removes
        // itself as soon as it sees one.
        searchObserver = Observer { resource ->
            resource.data?.let { entity ->
                data.removeObserver(searchObserver)

                // Titles are stored only when the response carries some, but the id list below is
                // read back either way.
                if (entity.titleList.isNotEmpty()) {
                    biblioRepo.putTitles(entity.titleList.toList())
                }

                val titleLiveData = biblioRepo.getTitles(entity.titleIdList.toIntArray())
                loadingRepo.addLoadingSource(LiveDataUtils.toMediator(titleLiveData))

                // Because resultLiveData is a MediatorLiveData, titleLiveData is only observed
                // while the caller keeps an active observer on the result.
                resultLiveData.addSource(titleLiveData) { titleResource ->
                    titleResource.data?.let { titleList ->
                        val resultList = mutableListOf<Title>()
                        // Rebuilds the list in search order and drops ids with no loaded title.
                        // For ids [5, 2, 9] and loaded titles 2 and 5, the result is [5, 2].
                        entity.titleIdList.forEach { id ->
                            titleList.find { id == it.titleId }?.let {
                                resultList.add(it)
                            }
                        }
                        resultLiveData.value = resultList
                        // The source is dropped after the first delivery, so later changes to the
                        // cached titles do not reach this result.
                        resultLiveData.removeSource(titleLiveData)
                    }
                    // A failed title load emits null, so the caller can tell a failure apart from
                    // an empty list.
                    if (titleResource.status == ResourceStatus.FAILURE) {
                        resultLiveData.value = null
                    }
                }
            }
            // A failed search also unregisters the observer and emits null; otherwise the forever
            // observer would stay attached.
            if (resource.status == ResourceStatus.FAILURE) {
                data.removeObserver(searchObserver)
                resultLiveData.value = null
            }
        }
        // observeForever ignores any lifecycle, which is why the observer removes itself once data
        // or a failure arrives.
        data.observeForever(searchObserver)
        return resultLiveData
    }

    /**
     * The search variants differ only in the repository query they hand to commonSearch; sort,
     * exemption and limit pass through unchanged.
     */
    fun searchByKeyword(
        keyword: String,
        sort: TitleSearchRepo.SearchSort,
        exemption: Int,
        limit: Int
    ) = commonSearch {
        titleSearchRepo.searchByKeyword(keyword, sort, exemption, limit)
    }

    fun searchByAuthor(
        author: String,
        sort: TitleSearchRepo.SearchSort,
        exemption: Int,
        limit: Int
    ) = commonSearch {
        titleSearchRepo.searchByAuthor(author, sort, exemption, limit)
    }

    fun searchByTag(
        tagId: Int,
        sort: TitleSearchRepo.SearchSort,
        exemption: Int,
        limit: Int
    ) = commonSearch {
        titleSearchRepo.searchByTag(tagId, sort, exemption, limit)
    }

    fun searchByUri(
        uri: Int,
        sort: TitleSearchRepo.SearchSort,
        exemption: Int,
        limit: Int
    ) = commonSearch {
        titleSearchRepo.searchByUri(uri, sort, exemption, limit)
    }

    fun searchByGenre(
        genreId: Int,
        sort: TitleSearchRepo.SearchSort,
        exemption: Int,
        limit: Int
    ) = commonSearch {
        titleSearchRepo.searchByGenre(genreId, sort, exemption, limit)
    }

    fun searchByMagazineCategory(
        magazineCategoryId: Int,
        sort: TitleSearchRepo.SearchSort,
        exemption: Int,
        limit: Int
    ) = commonSearch {
        titleSearchRepo.searchByMagazineCategory(magazineCategoryId, sort, exemption, limit)
    }

    fun recommendClick(titleId: Int) {
        recommendRepo.prefetchNewTitles(titleId)
    }

    fun getRecommendTitles(): LiveData<List<Title>?> =
        (recommendRepo.loadRecommendTitles(null, 0, RECOMMEND_MAX_NUM) as LiveData<Resource<GetRecommendTitleListResponse>>).map {
            it.data?.let { response ->
                response.titleIdList.mapNotNull { id ->
                    response.titleList.find { title ->
                        title.titleId == id
                    }
                }
            }
        }

    /**
     * Emits null until the tag list has data, and also when no tag in it has the given id.
     */
    fun getViewTitleTag(tagId: Int): LiveData<TitleTag?> =
        titleSearchRepo.getTitleTagList(KEYWORD_MAX_NUM, 0).map { res ->
            res.data?.let { tagList ->
                tagList.find { tag ->
                    tag.id == tagId
                }
            }
        }

    /**
     * Same lookup as getViewTitleTag, run over the genre search list and matched on genreId.
     */
    fun getViewTitleGenre(genreId: Int): LiveData<GenreSearch?> =
        titleSearchRepo.getGenreSearchList().map { res ->
            res.data?.let { genreList ->
                genreList.find { genre ->
                    genre.genreId == genreId
                }
            }
        }
}
