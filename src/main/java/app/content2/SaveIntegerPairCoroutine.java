package app.content2;

import android.content.Context;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import app.sort.EpisodeSortRow;
import app.sort.SortOrder;
import app.core.common.data.local.DatabaseProvider;
import app.viewer3.CacheQueries;
import app.viewer3.ResourceHolder;

/**
 * Stores a single EpisodeSortRow that pairs campaignId with holder.value.
 */
public final class SaveIntegerPairCoroutine extends m7.i_2 implements t7.n_2 {
    public final int campaignId;
    public final Context context;
    public final SortOrder holder;

    public SaveIntegerPairCoroutine(Context context, int i, SortOrder sortOrder, k7.e continuation) {
        super(2, continuation);
        this.context = context;
        this.campaignId = i;
        this.holder = sortOrder;
    }

    @Override
    public final k7.e create(Object obj, k7.e continuation) {
        return new SaveIntegerPairCoroutine(this.context, this.campaignId, this.holder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveIntegerPairCoroutine coroutine = (SaveIntegerPairCoroutine) create((O8.D_2) obj, (k7.e) obj2);
        f7.q_2 unit = f7.q_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l7.a_2 suspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(obj);
        DatabaseProvider.Companion cacheQueries = DatabaseProvider.Companion;
        PersistentDatabase database = (PersistentDatabase) DatabaseProvider.getInstance(this.context).database;
        ResourceHolder resourceHolder = database.resourceHolder();
        // Example: campaignId 42 and holder.value 3 give a row with id 42 and sortOrder 3.
        EpisodeSortRow episodeSortRow = new EpisodeSortRow();
        episodeSortRow.id = new Integer(this.campaignId);
        // A null holder throws here, before anything is handed to the database.
        episodeSortRow.sortOrder = new Integer(this.holder.value);
        // Case 1 casts first to ResourceHolder and second to EpisodeSortRow, so the argument order
        // must stay as it is.
        database.p(new DispatchRunnable(1, resourceHolder, episodeSortRow));
        return f7.q_2.a;
    }
}
