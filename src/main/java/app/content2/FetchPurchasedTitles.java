package app.content2;

import com.calvotor.mage2.generated.api.BookshelfApi;

/**
 * Fetches a page of purchased titles, turning the numeric sortMode into the sort key the API
 * takes.
 */
public final class FetchPurchasedTitles extends m7.i_2 implements t7.k_2 {
    public final int page;
    public final int pageSize;
    public final int sortMode;

    public FetchPurchasedTitles(int page, int pageSize, int sortMode, k7.e completion) {
        super(1, completion);
        this.page = page;
        this.pageSize = pageSize;
        this.sortMode = sortMode;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B($result);
        BookshelfApi api = new BookshelfApi();
        int page = this.page;
        int limit = this.pageSize;
        String mySort;
        // Only 1 to 5 are accepted; for example, 3 sends "abc_order". Any other sortMode throws
        // NullPointerException here, before a request is made. The constructor does not check it.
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
                throw new NullPointerException();
        }
        return api.getPurchasedTitleList(page, limit, mySort);
    }

    @Override
    public final k7.e create(k7.e completion) {
        return new FetchPurchasedTitles(this.page, this.pageSize, this.sortMode, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((FetchPurchasedTitles) this.create((k7.e)p1)).invokeSuspend(f7.q_2.a);
    }
}
