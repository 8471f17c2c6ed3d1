package app.base;

import com.calvotor.mage2.generated.api.MinigameApi;
import com.calvotor.mage2.app.MageApplication;

/**
 * Asks whether the user may play the mini game today (MinigameStatusResponse), before its ad
 * starts. The answer goes to MainActivityCallback's status branch.
 */
public final class MiniGameStartRequest extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {

    public MiniGameStartRequest(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new MiniGameStartRequest(1, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((MiniGameStartRequest) create((kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        return new MinigameApi().minigameStatus(MageApplication.getInstance().getContainer().userSession.getUserId());
    }
}
