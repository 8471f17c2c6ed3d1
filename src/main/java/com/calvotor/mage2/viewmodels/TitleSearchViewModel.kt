/*
 * Prepares the four lists shown on the search landing screen: keyword tags, genres, searchable
 * magazine categories and recommended titles. All four requests start once in init, and each is
 * registered with the shared loading repository. Each public list maps its request to strip the
 * Resource wrapper, so it emits null until data is present.
 */
package com.calvotor.mage2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.capi.LiveDataUtils
import app.state.Resource
import com.calvotor.mage2.generated.model.GetRecommendTitleListResponse
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.GenreSearch
import com.calvotor.mage2.generated.model.MagazineCategory
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleTag

class TitleSearchViewModel : ViewModel() {

    companion object {
        const val KEYWORD_MAX_NUM = 6
        /**
         * Passed as the first argument when the magazine category list is requested.
         */
        const val CATEGORY_MAX_NUM = 200
    }

    private val repos by lazy { MageApplication.getInstance().repositories }

    private val titleSearchRepo by lazy { repos.titleSearchRepo }

    private val biblioRepo by lazy { repos.biblioRepo }

    private val loadingRepo by lazy { repos.loadingRepo }

    private val recommendRepo by lazy { repos.recommendRepo }

    val keywordList: LiveData<List<TitleTag>?>

    val genreList: LiveData<List<GenreSearch>?>

    val magazineCategoryList: LiveData<List<MagazineCategory>?>

    val recommendList: LiveData<List<Title>?>

    /**
     * The public lists are vals assigned here, so each request is made once per ViewModel
     * instance.
     */
    init {
        val keywordLiveData = titleSearchRepo.getTitleTagList(KEYWORD_MAX_NUM, 0)
        val genreLiveData = titleSearchRepo.getGenreSearchList()
        val magazineCategoryLiveData = biblioRepo.getMagazineCategoryList(CATEGORY_MAX_NUM, 0)
        // Passes 20 as the third argument, where the result screen passes RECOMMEND_MAX_NUM.
        val recommendLiveData = recommendRepo.loadRecommendTitles(null, 0, 20) as LiveData<Resource<GetRecommendTitleListResponse>>

        // Registering every request lets the shared loading state cover all four loads started
        // here.
        loadingRepo.addLoadingSource(LiveDataUtils.toMediator(keywordLiveData))
        loadingRepo.addLoadingSource(LiveDataUtils.toMediator(genreLiveData))
        loadingRepo.addLoadingSource(LiveDataUtils.toMediator(magazineCategoryLiveData))
        loadingRepo.addLoadingSource(LiveDataUtils.toMediator(recommendLiveData))

        keywordList = keywordLiveData.map {
            it.data
        }
        genreList = genreLiveData.map {
            it.data
        }
        magazineCategoryList = magazineCategoryLiveData.map {
            // Only categories whose isSearch flag is non-zero are offered for search.
            it.data?.filter { category ->
                category.isSearch != 0
            }
        }
        recommendList = recommendLiveData.map {
            it.data?.run {
                // Keeps the server's id order and drops ids that have no matching title in
                // titleList.
                titleIdList.mapNotNull { id ->
                    titleList.find { title ->
                        title.titleId == id
                    }
                }
            }
        }
    }

    fun recommendClick(titleId: Int) {
        recommendRepo.prefetchNewTitles(titleId)
    }
}
