package app.search

import androidx.lifecycle.LiveData
import app.viewmodel.ComicListViewModel
import com.calvotor.mage2.generated.model.Title

/**
 * Runs [query], a repository call that answers with live data of titles, through the view
 * model's observer registry.
 */
@Suppress("UNCHECKED_CAST")
fun ComicListViewModel.queryLiveData(query: () -> Any?): LiveData<List<Title>?> =
    mapLive { query() as LiveData<Any?> } as LiveData<List<Title>?>
