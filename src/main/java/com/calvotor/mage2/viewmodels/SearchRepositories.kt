package com.calvotor.mage2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.client.data.source.repository.TitleSearchRepo
import app.content2.RecommendTitleRepository
import app.repository.RepositoryContainer
import app.state.LoadState
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.generated.api.MagazineApi
import com.calvotor.mage2.generated.model.MagazineCategory
import com.calvotor.mage2.generated.model.Title

/**
 * Titles found by the searches, kept by id so that a result page lists the titles of its id list,
 * and the magazine categories a search can be narrowed to.
 */
class BiblioRepo {
    private val titles = HashMap<Int, Title>()

    fun putTitles(list: List<Title>) {
        list.forEach { titles[it.titleId] = it }
    }

    /** The kept titles among [ids]; ids with no kept title are left out. */
    fun getTitles(ids: IntArray): LiveData<Resource<List<Title>>> =
        MutableLiveData(Resource(LoadState.SUCCESS, ids.toList().mapNotNull { titles[it] }, null))

    @Suppress("UNCHECKED_CAST")
    fun getMagazineCategoryList(limit: Int, offset: Int): LiveData<Resource<List<MagazineCategory>>> =
        NetworkManager.request<com.calvotor.mage2.generated.model.GetMagazineCategoryListResponse>(
            { MagazineApi().getMagazineCategoryList(limit, offset) },
            { it.magazineCategoryList.toList() }
        ) as LiveData<Resource<List<MagazineCategory>>>
}

private val titleSearchRepository = TitleSearchRepo()
private val biblioRepository = BiblioRepo()
private val recommendTitleRepository = RecommendTitleRepository()

/** The repositories that the search screens' view models read. */
val RepositoryContainer.titleSearchRepo: TitleSearchRepo get() = titleSearchRepository
val RepositoryContainer.biblioRepo: BiblioRepo get() = biblioRepository
val RepositoryContainer.recommendRepo: RecommendTitleRepository get() = recommendTitleRepository
