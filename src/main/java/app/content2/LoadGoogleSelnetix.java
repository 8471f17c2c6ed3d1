/*
 * Loads a page of content filtered by genre ids in a one-argument suspend lambda. It captures an
 * offset, a limit and a genre list, builds a new API client on each run, and returns that client's
 * response.
 */
package app.content2;

import com.calvotor.mage2.generated.api.GoogleSelnetixApi;

import java.util.ArrayList;

public final class LoadGoogleSelnetix extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int $offset;
    public final int $limit;
    /**
     * This is held by reference and only read when the body runs, so changes made to the list
     * after construction show up in the request.
     */
    public final ArrayList<Integer> $genres;

    public LoadGoogleSelnetix(int offset, int limit, ArrayList<Integer> arrayList, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.$offset = offset;
        this.$limit = limit;
        this.$genres = arrayList;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new LoadGoogleSelnetix(this.$offset, this.$limit, this.$genres, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((LoadGoogleSelnetix) create((kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        // The base URL comes from a system property, with a built-in default when that property is
        // unset. The genre list is turned into an Integer array at call time: an empty list sends
        // an empty array, and a null list throws before any request.
        return new GoogleSelnetixApi(System.getProperty("mage.api.baseUrl", "https://api.comics.example")).getGoogleSelnetixContent(this.$offset, this.$limit, this.$genres.toArray(new Integer[0]));
    }
}
