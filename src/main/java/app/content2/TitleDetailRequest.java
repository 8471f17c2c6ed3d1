package app.content2;

import com.calvotor.mage2.generated.api.TitleApi;

/**
 * Requests the detail of one title.
 */
public final class TitleDetailRequest extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int titleId;

    public TitleDetailRequest(int titleId, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.titleId = titleId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new TitleDetailRequest(this.titleId, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((TitleDetailRequest) this.create((kotlin.coroutines.Continuation) p1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        return new TitleApi().getTitleDetail(new Integer[] {this.titleId});
    }
}
