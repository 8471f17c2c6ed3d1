package app.content2;

import com.calvotor.mage2.generated.api.SearchApi;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;

/**
 * Suspend block that fetches the list of all searchable titles. It takes no parameters.
 */
public final class SearchAllTitleFetch extends SuspendLambda implements Function1<Object, Object> {
    public SearchAllTitleFetch(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // create always uses arity 1, whatever value the constructor was given.
        return new SearchAllTitleFetch(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((SearchAllTitleFetch) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return new SearchApi().getSearchAllTitleList();
    }
}
