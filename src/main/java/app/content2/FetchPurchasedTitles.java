/*
 * Requests a slice of purchased titles from BookshelfApi.getPurchasedTitleList as a one-argument
 * coroutine lambda. invoke copies limit, offset and sortMode into a new instance via create, and
 * invokeSuspend maps sortMode to a sort string before making the call.
 */
package app.content2;

import com.calvotor.mage2.generated.api.BookshelfApi;

/**
 * Fetches limit purchased titles from offset, turning the numeric sortMode into the sort key the API
 * takes.
 */
public final class FetchPurchasedTitles extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int limit;
    public final int offset;
    public final int sortMode;

    public FetchPurchasedTitles(int limit, int offset, int sortMode, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.limit = limit;
        this.offset = offset;
        this.sortMode = sortMode;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the sort mode is examined.
        kotlin.ResultKt.throwOnFailure($result);
        BookshelfApi api = new BookshelfApi();
        int limit = this.limit;
        int offset = this.offset;
        String mySort;
        // Only modes 1 to 5 are mapped. For example, sortMode 4 sends download_date_desc along
        // with the stored limit and offset.
        switch (this.sortMode) {
            case 1:
                mySort = "purchased_date_desc";
                break;
            case 2:
                mySort = "purchased_date_asc";
                break;
            case 3:
                mySort = "abc_order";
                break;
            case 4:
                mySort = "download_date_desc";
                break;
            case 5:
                mySort = "download_date_asc";
                break;
            default:
                // Any other sortMode, including 0 or a negative value, throws NullPointerException
                // here, so no request is sent.
                throw new NullPointerException();
        }
        // limit and offset are passed through without any check.
        return api.getPurchasedTitleList(limit, offset, mySort);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new FetchPurchasedTitles(this.limit, this.offset, this.sortMode, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((FetchPurchasedTitles) this.create((kotlin.coroutines.Continuation)p1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
