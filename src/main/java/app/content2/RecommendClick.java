package app.content2;

import com.calvotor.mage2.generated.api.RecommendApi;

/**
 * Reports a click on a recommendation, sending recommendId unchanged to recommendClick.
 */
public final class RecommendClick extends m7.i_2 implements t7.k_2 {
    public final int recommendId;

    public RecommendClick(int recommendId, k7.e completion) {
        super(1, completion);
        this.recommendId = recommendId;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B($result);
        return (new RecommendApi()).recommendClick(this.recommendId);
    }

    @Override
    public final k7.e create(k7.e completion) {
        // Keeps only recommendId. Each invocation sends its own click request.
        return new RecommendClick(this.recommendId, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((RecommendClick) this.create((k7.e)p1)).invokeSuspend(f7.q_2.a);
    }
}
