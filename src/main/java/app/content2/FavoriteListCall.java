/*
 * Suspend lambda that fetches a page of favorites, filtered by genre and ordered by a sort type.
 * It passes all four captured values unchanged to FavoriteApi.getFavoriteList and returns its
 * result.
 */
package app.content2;

import com.calvotor.mage2.generated.api.FavoriteApi;

public final class FavoriteListCall extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int limit;
    public final int offset;
    public final Integer[] selectedGenreIds;
    public final int sortType;

    public FavoriteListCall(int limit, int offset, int sortType, Integer[] selectedGenreIds, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.limit = limit;
        this.offset = offset;
        this.sortType = sortType;
        this.selectedGenreIds = selectedGenreIds;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        // The genre array is handed to the new instance by reference, so later changes a caller
        // makes to that array are seen by later invocations.
        return new FavoriteListCall(this.limit, this.offset, this.sortType, this.selectedGenreIds, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((FavoriteListCall) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Arguments go in the order limit, offset, sort type, genres, which matches the
        // constructor rather than the order the fields are declared in.
        return new FavoriteApi().getFavoriteList(this.limit, this.offset, this.sortType, this.selectedGenreIds);
    }
}
