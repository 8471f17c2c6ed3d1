package app.content2;

import com.calvotor.mage2.generated.api.ComicApi;

/**
 * Sends a reservation for one episode. Comic id, episode id and type are forwarded in that order,
 * and the API result is returned unchanged.
 */
public final class ReserveComic extends m7.i_2 implements t7.k_2 {
    public final int $comicId;
    public final int $episodeId;
    public final int $type;

    public ReserveComic(int comicId, int episodeId, int type, k7.e continuation) {
        super(1, continuation);
        this.$comicId = comicId;
        this.$episodeId = episodeId;
        this.$type = type;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new ReserveComic(this.$comicId, this.$episodeId, this.$type, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((ReserveComic) create((k7.e) completion)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(result);

        // Type is passed through without checks; its meaning is set by the API.
        return new ComicApi().comicReservation(this.$comicId, this.$episodeId, this.$type);
    }
}
