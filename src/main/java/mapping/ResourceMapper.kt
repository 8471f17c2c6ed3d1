package mapping

import androidx.arch.core.util.Function
import app.comic.model.ComicViewerData
import app.state.Resource

/**
 * Maps a loaded comic (a resource of ComicViewerData) to one of its parts: kind 11 its pages, any
 * other kind its table of contents. A resource without data maps to null.
 */
class ResourceMapper<Y>(private val kind: Int) : Function<Resource<*>, Y> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Resource<*>): Y {
        val data = input.data as ComicViewerData?
        return when (kind) {
            11 -> data?.pageList
            else -> data?.advertisementContent
        } as Y
    }
}
