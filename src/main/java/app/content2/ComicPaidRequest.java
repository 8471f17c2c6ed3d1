package app.content2;

import com.calvotor.mage2.generated.api.ComicApi;

/**
 * Sends comicId and paymentType to comicPaid unchanged. Neither value is checked here.
 */
public final class ComicPaidRequest extends m7.i_2 implements t7.k_2 {
    public final int comicId;
    public final int paymentType;

    public ComicPaidRequest(int comicId, int paymentType, k7.e completion) {
        super(1, completion);
        this.comicId = comicId;
        this.paymentType = paymentType;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B($result);
        return (new ComicApi()).comicPaid(this.comicId, this.paymentType);
    }

    @Override
    public final k7.e create(k7.e completion) {
        return new ComicPaidRequest(this.comicId, this.paymentType, completion);
    }

    @Override
    public Object invoke(Object p1) {
        // Each call runs on a fresh copy from create, so one instance can be invoked more than
        // once.
        return ((ComicPaidRequest) this.create((k7.e)p1)).invokeSuspend(f7.q_2.a);
    }
}
