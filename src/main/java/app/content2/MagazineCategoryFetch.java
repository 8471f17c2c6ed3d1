/*
 * Fetches the magazine category list from the magazine API for a captured section id and sort
 * type, and returns the API's answer as the block's result.
 */
package app.content2;

import com.calvotor.mage2.generated.api.MagazineApi;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;

public final class MagazineCategoryFetch extends SuspendLambda implements Function1<Object, Object> {
    public final int $sectionId;
    public final int $sortType;

    public MagazineCategoryFetch(int i, int i2, Continuation continuation) {
        super(1, continuation);
        this.$sectionId = i;
        this.$sortType = i2;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // create passes both captured values unchanged into the new instance, so a rerun asks for
        // the same section and sort.
        return new MagazineCategoryFetch(this.$sectionId, this.$sortType, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((MagazineCategoryFetch) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The section id goes first and the sort type second.
        return new MagazineApi().getMagazineCategoryList(this.$sectionId, this.$sortType);
    }
}
