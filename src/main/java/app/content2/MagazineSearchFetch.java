package app.content2;

import com.calvotor.mage2.generated.api.MagazineApi;

import app.comic.model.BundleFactory;
import collections.CollectionUtils;
import continuation.Continuation2;
import core.Unit;
import coroutine.SuspendLambda2;
import functions.Function1;
import intrinsics.CoroutineSingletons;
import results.ResultUtils;

/**
 * Suspend block that searches magazines by category array, sort value, purchase mode and read
 * mode.
 */
public final class MagazineSearchFetch extends SuspendLambda2 implements Function1 {
    public final int[] $category;
    public final int $sort;
    public final int $purchaseMode;
    public final int $readMode;

    public MagazineSearchFetch(int[] iArr, int i, int i2, int i3, Continuation2 continuation) {
        super(1, continuation);
        this.$category = iArr;
        this.$sort = i;
        this.$purchaseMode = i2;
        this.$readMode = i3;
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        // The category array is shared by reference across created instances. Later changes to it
        // affect later runs.
        return new MagazineSearchFetch(this.$category, this.$sort, this.$purchaseMode, this.$readMode, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((MagazineSearchFetch) create((Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // Categories are boxed for the API, and read mode is formatted by
        // BundleFactory.formatKeywordMode. The first and last arguments are always 0.
        return new MagazineApi().getMagazineList(0, CollectionUtils.toIntegerArray(this.$category), this.$sort, this.$purchaseMode, BundleFactory.formatKeywordMode(this.$readMode), 0);
    }
}
