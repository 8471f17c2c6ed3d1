/*
 * Handles each Resource from a list load: LOADING emissions are ignored, and the first other state
 * detaches the source and writes the result into episodes (kind 0) or comics (any other kind). It
 * then marks that list as done in loadFlags and keeps the other flag as it was.
 */
package app.comiclist

import androidx.lifecycle.LiveData
import app.state.LoadState
import app.state.Resource

class LoadResultHandler(
	private val viewModel: ComicListViewModel,
	private val source: LiveData<*>,
	private val append: Boolean,
	private val kind: Int,
) : Function1<Any?, Unit> {
	override fun invoke(p1: Any?) {
		when (kind) {
			0 -> {
				val resource = p1 as Resource<*>
				if (resource.state != LoadState.LOADING) {
					val vm = viewModel
					vm.episodes.removeSource(source)
					val data = resource.data as List<*>?
					if (data.isNullOrEmpty()) {
						val flags = vm.loadFlags.value
						vm.loadFlags.value =
							Pair(flags?.first ?: false, true)
					} else {
						val dest = vm.episodes
						val combined: MutableList<Any?> =
							if (append) (dest.value as? List<*>)?.toMutableList() ?: mutableListOf()
							else mutableListOf()
						combined.addAll(data)
						// setValue updates at once, and the list is set before the flags, so
						// observers see the list before the flag.
						dest.value = combined
						val flags = vm.loadFlags.value
						vm.loadFlags.value =
							Pair(flags?.first ?: false, true)
					}
				}
			}
			else -> {
				val resource = p1 as Resource<*>
				if (resource.state != LoadState.LOADING) {
					val vm = viewModel
					vm.comics.removeSource(source)
					val data = resource.data as List<*>?
					if (data.isNullOrEmpty()) {
						// An empty append result leaves pageState and loadFlags untouched; only an
						// empty fresh load sets pageState to 1.
						if (!append) {
							vm.pageState.value = 1
							val flags = vm.loadFlags.value
							vm.loadFlags.value =
								Pair(true, flags?.second ?: false)
						}
					} else {
						val dest = vm.comics
						val combined: MutableList<Any?> =
							if (append) (dest.value as? List<*>)?.toMutableList() ?: mutableListOf()
							else mutableListOf()
						combined.addAll(data)
						dest.value = combined
						val flags = vm.loadFlags.value
						vm.loadFlags.value =
							Pair(true, flags?.second ?: false)
					}
				}
			}
		}
	}
}
