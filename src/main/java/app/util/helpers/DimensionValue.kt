package app.util.helpers

import androidx.lifecycle.LiveData
import app.content2.EpisodeRepository
import app.state.Resource
import com.calvotor.mage2.generated.model.Title

/**
 * The shrunk static helpers that call a repository with its default arguments, under the one
 * name that their callers import.
 */
object DimensionValue {

    /** The server's titles of titleIds (EpisodeRepository.getTitleList, online). */
    @JvmStatic
    fun load(repository: EpisodeRepository, titleIds: IntArray): LiveData<Resource<List<Title>?>> =
        repository.getTitleList(titleIds)

    @JvmStatic
    fun loadByIds(repository: EpisodeRepository, titleIds: IntArray): LiveData<Resource<List<Title>?>> =
        repository.getTitleList(titleIds)
}
