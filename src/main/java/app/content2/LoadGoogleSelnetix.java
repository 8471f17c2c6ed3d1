package app.content2;

import com.calvotor.mage2.generated.api.GoogleSelnetixApi;

import java.util.ArrayList;

/**
 * Fetches media-home content for one page, given by offset and limit and filtered by genre ids.
 * Unlike the other API calls here, the base URL is fixed in this class.
 */
public final class LoadGoogleSelnetix extends m7.i_2 implements t7.k_2 {
    public final int $offset;
    public final int $limit;
    public final ArrayList<Integer> $genres;

    public LoadGoogleSelnetix(int offset, int limit, ArrayList<Integer> arrayList, k7.e continuation) {
        super(1, continuation);
        this.$offset = offset;
        this.$limit = limit;
        this.$genres = arrayList;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new LoadGoogleSelnetix(this.$offset, this.$limit, this.$genres, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((LoadGoogleSelnetix) create((k7.e) completion)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(result);

        // toArray with a zero-length array returns a new array sized to the list. An empty genre
        // list sends an empty array, while a null list throws.
        return new GoogleSelnetixApi(System.getProperty("mage.api.baseUrl", "https://api.comics.example")).getGoogleSelnetixContent(this.$offset, this.$limit, (Integer[]) this.$genres.toArray(new Integer[0]));
    }
}
