/*
 * Repository for title lists that keeps one cached recommendation response and exposes LiveData
 * loaders built on NetworkManager. loadRecommendTitles serves the cache when it is present;
 * otherwise it issues a RecommendTitleListCall whose result handler is a DispatchLambda bound to
 * this repository. reset, from Resettable, clears the cache so the next load goes to the network.
 * Title search and the click request for new recommendations also go through NetworkManager.
 */
package app.content2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calvotor.mage2.generated.api.SearchApi;

import com.calvotor.mage2.generated.model.GetRecommendTitleListResponse;

import app.integrity.Resettable;
import app.integrity.SortOrder;
import app.enums.RecommendType;
import app.purchase.ApiLookups;
import app.state.LoadState;
import app.state.NetworkManager;
import app.state.Resource;
import kotlin.jvm.functions.Function0;

public final class RecommendTitleRepository implements Resettable {
    /**
     * Null means nothing is cached. Within this class it is only cleared, in reset, and read, in
     * loadRecommendTitles.
     */
    public GetRecommendTitleListResponse cachedResponse;

    public final void prefetchNewTitles(int titleId) {
        // The click request is sent only when the configured recommendation type is NEW; for any
        // other type the method does nothing.
        if (RecommendType.findByCode(ApiLookups.INSTANCE.getConfigValue(1)) == RecommendType.NEW) {
            NetworkManager.request(new RecommendClick(titleId, null), ApiResponseHandler.recommendClick, (MutableLiveData) null, false, 12);
        }
    }

    /**
     * A page of [limit] titles from [offset] that the title search finds by keyword, genre, tag,
     * magazine category, search category or author (unused conditions 0 or empty), in [sort]
     * order. The LiveData carries the search response.
     */
    public final LiveData query(String keyword, int genreId, int tagId, int magazineCategory, int searchCategory, String author, SortOrder sort, int limit, int offset) {
        Function0<Object> call = () -> new SearchApi().getSearchTitleList(keyword, genreId, tagId, magazineCategory, searchCategory, author, sort.getValue(), limit, offset);
        return NetworkManager.request(call, ApiResponseHandler.searchTitle);
    }

    @Override
    public final void reset() {
        this.cachedResponse = null;
    }

    public final MutableLiveData loadRecommendTitles(MutableLiveData mutableLiveData, int offset, int limit) {
        // Callers may pass null to get a fresh LiveData, or pass an existing one so repeated loads
        // post into the same observer.
        if (mutableLiveData == null) {
            mutableLiveData = new MutableLiveData();
        }
        GetRecommendTitleListResponse response = this.cachedResponse;
        if (response != null) {
            // A cached response is posted as SUCCESS whatever offset and limit were asked for, and
            // no request is made.
            mutableLiveData.postValue(new Resource(LoadState.SUCCESS, response, null));
        } else {
            // The argument order is swapped: this method takes offset then limit, while the call
            // takes limit then offset.
            NetworkManager.request(new RecommendTitleListCall(limit, offset, null), new DispatchLambda(this, 1), mutableLiveData, false, 8);
        }
        return mutableLiveData;
    }
}
