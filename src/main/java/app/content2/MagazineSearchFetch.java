/*
 * Searches magazines through the magazine API. The captured category array is converted to
 * Integers and the read mode goes through BundleFactory.formatKeywordMode. They are sent with the
 * sort and the purchase mode, between fixed arguments of 0 at the start and the end. The API's
 * answer is returned.
 */
package app.content2;

import com.calvotor.mage2.generated.api.MagazineApi;

import app.comic.model.BundleFactory;
import app.util.CollectionUtils;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;

public final class MagazineSearchFetch extends SuspendLambda implements Function1<Object, Object> {
    public final int[] $category;
    public final int $sort;
    public final int $purchaseMode;
    public final int $readMode;

    public MagazineSearchFetch(int[] iArr, int i, int i2, int i3, Continuation continuation) {
        super(1, continuation);
        this.$category = iArr;
        this.$sort = i;
        this.$purchaseMode = i2;
        this.$readMode = i3;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // The category array is handed on by reference, so a fresh instance sees the same array as
        // this one.
        return new MagazineSearchFetch(this.$category, this.$sort, this.$purchaseMode, this.$readMode, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((MagazineSearchFetch) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The call has exactly the same shape as MagazineListFetch's, so the two blocks differ
        // only in the array the caller supplies.
        return new MagazineApi().getMagazineList(0, CollectionUtils.toIntegerArray(this.$category), this.$sort, this.$purchaseMode, BundleFactory.formatKeywordMode(this.$readMode), 0);
    }
}
