package app.content2;

import com.calvotor.mage2.generated.api.MagazineApi;

import continuation.Continuation2;
import core.Unit;
import coroutine.SuspendLambda2;
import functions.Function1;
import intrinsics.CoroutineSingletons;
import results.ResultUtils;

/**
 * Suspend block that fetches magazine categories for one section with one sort type. Both values
 * are copied by create.
 */
public final class MagazineCategoryFetch extends SuspendLambda2 implements Function1 {
    public final int $sectionId;
    public final int $sortType;

    public MagazineCategoryFetch(int i, int i2, Continuation2 continuation) {
        super(1, continuation);
        this.$sectionId = i;
        this.$sortType = i2;
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        return new MagazineCategoryFetch(this.$sectionId, this.$sortType, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((MagazineCategoryFetch) create((Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // Section and sort are forwarded exactly as given. No range check happens here.
        return new MagazineApi().getMagazineCategoryList(this.$sectionId, this.$sortType);
    }
}
