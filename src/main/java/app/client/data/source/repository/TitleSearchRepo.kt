package app.client.data.source.repository

import androidx.lifecycle.LiveData
import app.integrity.SortOrder
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.generated.api.GenreApi
import com.calvotor.mage2.generated.api.KeywordApi
import com.calvotor.mage2.generated.api.SearchApi
import com.calvotor.mage2.generated.model.GenreSearch
import com.calvotor.mage2.generated.model.SearchTitleResponse
import com.calvotor.mage2.generated.model.TitleTag

/**
 * The title search of the search screens: tags, genres, and titles found by a word, an author, a
 * tag, a genre, a magazine category or a search category, each page of [limit] from [offset].
 */
class TitleSearchRepo {
    /** The order of the found titles; [value] is the search API's sort parameter. */
    enum class SearchSort(val value: String) {
        FAVORITE("favorite"),
        NEW("new"),
        NAME("name");

        companion object {
            fun of(sortOrder: SortOrder): SearchSort = entries.first { it.value == sortOrder.value }
        }
    }

    fun getTitleTagList(limit: Int, offset: Int): LiveData<Resource<List<TitleTag>>> =
        load({ KeywordApi().getKeywordList(limit, offset) }) { it.tagList.toList() }

    fun getGenreSearchList(): LiveData<Resource<List<GenreSearch>>> =
        load({ GenreApi().getGenreSearchList() }) { it.genreList.toList() }

    fun searchByKeyword(keyword: String, sort: SearchSort, offset: Int, limit: Int) =
        search(sort, offset, limit, keyword = keyword)

    fun searchByAuthor(author: String, sort: SearchSort, offset: Int, limit: Int) =
        search(sort, offset, limit, author = author)

    fun searchByTag(tagId: Int, sort: SearchSort, offset: Int, limit: Int) =
        search(sort, offset, limit, tagId = tagId)

    fun searchByUri(searchCategory: Int, sort: SearchSort, offset: Int, limit: Int) =
        search(sort, offset, limit, searchCategory = searchCategory)

    fun searchByGenre(genreId: Int, sort: SearchSort, offset: Int, limit: Int) =
        search(sort, offset, limit, genreId = genreId)

    fun searchByMagazineCategory(magazineCategoryId: Int, sort: SearchSort, offset: Int, limit: Int) =
        search(sort, offset, limit, magazineCategory = magazineCategoryId)

    /** Unused conditions are sent as 0 or an empty text, which the server ignores. */
    private fun search(
        sort: SearchSort,
        offset: Int,
        limit: Int,
        keyword: String = "",
        genreId: Int = 0,
        tagId: Int = 0,
        magazineCategory: Int = 0,
        searchCategory: Int = 0,
        author: String = ""
    ): LiveData<Resource<SearchTitleResponse>> = load({
        SearchApi().getSearchTitleList(keyword, genreId, tagId, magazineCategory, searchCategory, author, sort.value, limit, offset)
    }) { it }

    @Suppress("UNCHECKED_CAST")
    private fun <R, T> load(call: () -> R, mapper: (R) -> T): LiveData<Resource<T>> =
        NetworkManager.request<R>(call, { mapper(it) }) as LiveData<Resource<T>>
}
