/*
 * Fetches the keyword list from the keyword API with two fixed arguments and returns the API's
 * answer. It captures nothing, so every run sends the same request.
 */
package app.content2;

import com.calvotor.mage2.generated.api.KeywordApi;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;

public final class KeywordListFetch extends SuspendLambda implements Function1<Object, Object> {
    public KeywordListFetch(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new KeywordListFetch(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((KeywordListFetch) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Both arguments are constants, so asking for a different range means editing this call.
        return new KeywordApi().getKeywordList(6, 0);
    }
}
