package app.content2;

import com.calvotor.mage2.generated.api.ProfileApi;

/**
 * Wraps ProfileApi().saveProfileIcon(iconId) as a one-argument suspend lambda. iconId is fixed at
 * construction and copied by create into each continuation-bound instance that invoke runs. The
 * API result is returned unchanged.
 */
public final class SaveProfileIconCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int iconId;

    public SaveProfileIconCoroutine(int i, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        // The constructor's int is stored as iconId, not used as the arity, so the arity is set to
        // 1.
        this.iconId = i;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new SaveProfileIconCoroutine(this.iconId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        SaveProfileIconCoroutine coroutine = (SaveProfileIconCoroutine) create((kotlin.coroutines.Continuation) obj);
        return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return new ProfileApi().saveProfileIcon(this.iconId);
    }
}
