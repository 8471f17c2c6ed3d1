/*
 * Suspend lambda that loads a page of recommended titles, choosing the endpoint from a config
 * value read through ApiLookups. When that value maps to RecommendType.PREDICTION, the prediction
 * list is fetched. Any other type uses the plain recommendation list, and both calls get the same
 * limit and offset.
 */
package app.content2;

import com.calvotor.mage2.generated.api.RecommendApi;

import app.enums.RecommendType;
import app.purchase.ApiLookups;

public final class RecommendTitleListCall extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int limit;
    public final int offset;

    public RecommendTitleListCall(int limit, int offset, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new RecommendTitleListCall(this.limit, this.offset, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((RecommendTitleListCall) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        RecommendType recommendType = RecommendType.findByCode(ApiLookups.INSTANCE.getConfigValue(1));
        // For example, a config that maps to NEW gives mapping 0 and takes the plain list, while
        // PREDICTION gives 1 and falls through to the prediction call below.
        int mapping = recommendType == RecommendType.PREDICTION ? 1 : 0;
        if (mapping != 1) {
            return new RecommendApi().getRecommendTitleList(this.limit, this.offset);
        }
        return new RecommendApi().getRecommendPredictionTitleList(this.limit, this.offset);
    }
}
