/*
 * Fetches a magazine list from the magazine API. The captured id array is converted to Integers
 * and the read mode is formatted through BundleFactory.formatKeywordMode. Both are then sent with
 * the sort and the purchase mode, between a fixed first argument of 0 and a fixed last argument of
 * 0. The API's answer is the result.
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

public final class MagazineListFetch extends SuspendLambda implements Function1<Object, Object> {
    public final int[] $magazineIds;
    public final int $sort;
    public final int $purchaseMode;
    public final int $readMode;

    public MagazineListFetch(int[] iArr, int i, int i2, int i3, Continuation continuation) {
        super(1, continuation);
        this.$magazineIds = iArr;
        this.$sort = i;
        this.$purchaseMode = i2;
        this.$readMode = i3;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // The id array is handed on by reference, so a fresh instance sees the same array as this
        // one.
        return new MagazineListFetch(this.$magazineIds, this.$sort, this.$purchaseMode, this.$readMode, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((MagazineListFetch) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The call has exactly the same shape as MagazineSearchFetch's, so the two blocks differ
        // only in what the caller puts into the captured array.
        return new MagazineApi().getMagazineList(0, CollectionUtils.toIntegerArray(this.$magazineIds), this.$sort, this.$purchaseMode, BundleFactory.formatKeywordMode(this.$readMode), 0);
    }
}
