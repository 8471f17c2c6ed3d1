package app.content2;

import com.calvotor.mage2.generated.api.FavoriteApi;

/**
 * Requests a page of favorites, filtered by the selected genre ids and ordered by sortType.
 */
public final class FavoriteListCall extends m7.i_2 implements t7.k_2 {
    public final int limit;
    public final int offset;
    public final Integer[] selectedGenreIds;
    public final int sortType;

    public FavoriteListCall(int limit, int offset, int sortType, Integer[] selectedGenreIds, k7.e continuation) {
        super(1, continuation);
        this.limit = limit;
        this.offset = offset;
        this.sortType = sortType;
        // The array is stored by reference. Changes the caller makes to it before the request runs
        // are sent with the request.
        this.selectedGenreIds = selectedGenreIds;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new FavoriteListCall(this.limit, this.offset, this.sortType, this.selectedGenreIds, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((FavoriteListCall) create((k7.e) obj)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j0.h_2.B(obj);
        FavoriteApi favoriteApi = new FavoriteApi();
        return favoriteApi.getFavoriteList(this.limit, this.offset, this.sortType, this.selectedGenreIds);
    }
}
