package app.content2;

import com.calvotor.mage2.generated.api.TitleApi;

/**
 * One-shot request for the events of one title. Each run builds a new API client and returns its
 * response unchanged.
 */
public final class TitleEventListCall extends m7.i_2 implements t7.k_2 {
    public final int titleId;

    public TitleEventListCall(int titleId, k7.e continuation) {
        super(1, continuation);
        this.titleId = titleId;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new TitleEventListCall(this.titleId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((TitleEventListCall) create((k7.e) obj)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j0.h_2.B(obj);
        return new TitleApi().getTitleEventList(this.titleId);
    }
}
