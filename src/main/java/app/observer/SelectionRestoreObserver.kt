package app.observer

import android.os.Bundle
import app.dorsatec.EvdaNorFragment

/**
 * Starts the bulk-buy selection once the comic list has arrived: the ids saved under
 * "select_comic_id_list" that are still listed, or none. Later emissions keep the selection.
 * kind 1 is the bulk-buy screen's restore, the one case there is.
 */
class SelectionRestoreObserver(
    private val fragment: EvdaNorFragment,
    private val savedInstanceState: Bundle?,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(comics: Any?) {
        val selected = fragment.viewModel.comicIdsLive
        if (comics !is List<*> || selected.value != null) return
        val listed = comics.mapNotNull { (it as? com.calvotor.mage2.generated.model.ComicDetail)?.comicId }
        val saved = savedInstanceState?.getIntArray("select_comic_id_list")
        selected.value = saved?.filter { it in listed } ?: emptyList()
    }
}
