/*
 * Asks ShopApi for point-shortage data for a captured integer type and returns the response, all
 * within a one-argument suspend lambda.
 */
package app.content2;

import com.calvotor.mage2.generated.api.ShopApi;

public final class LoadShopPointShortage extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int $type;

    public LoadShopPointShortage(int type, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.$type = type;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new LoadShopPointShortage(this.$type, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((LoadShopPointShortage) create((kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);

        // The captured int goes to the API unchanged; nothing on this side checks its range.
        return new ShopApi().getShopPointShortage(this.$type);
    }
}
