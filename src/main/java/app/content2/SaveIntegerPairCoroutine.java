/*
 * Stores a title's episode sort choice in the local Room database as a two-argument suspend
 * lambda. invokeSuspend gets the shared database from DatabaseProvider and takes its
 * resourceHolder. It then fills an EpisodeSortRow from campaignId and the SortOrder's value. The
 * insert is handed to DispatchRunnable case 1 inside runInTransaction, and invoke returns Unit.
 */
package app.content2;

import android.content.Context;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import com.calvotor.mage2.model.sqlite.entity.EpisodeSortRow;
import app.sort.SortOrder;
import app.core.common.data.local.DatabaseProvider;
import app.viewer3.CacheQueries;
import app.viewer3.ResourceHolder;

public final class SaveIntegerPairCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int campaignId;
    public final Context context;
    /**
     * Despite the name, this holds a SortOrder. Only its value field is read when the row is
     * built.
     */
    public final SortOrder holder;

    public SaveIntegerPairCoroutine(Context context, int i, SortOrder sortOrder, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.campaignId = i;
        this.holder = sortOrder;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The scope argument obj is ignored. Context, campaignId and the SortOrder carry into the
        // copy.
        return new SaveIntegerPairCoroutine(this.context, this.campaignId, this.holder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveIntegerPairCoroutine coroutine = (SaveIntegerPairCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        PersistentDatabase database = DatabaseProvider.getInstance(this.context).database;
        // The holder is passed whole to DispatchRunnable, which uses it as both the database and
        // the insert adapter.
        ResourceHolder resourceHolder = database.resourceHolder();
        // Example: campaignId 42 and holder.value 3 give a row with title_id 42 and
        // episode_sort_type 3; id 0 is stored as NULL, so the title's earlier row is replaced.
        EpisodeSortRow episodeSortRow = new EpisodeSortRow();
        episodeSortRow.titleId = new Integer(this.campaignId);
        episodeSortRow.episodeSortType = new Integer(this.holder.value);
        // DispatchRunnable case 1 opens its own transaction inside the one runInTransaction opens.
        // If the insert throws, neither transaction is marked successful, and the exception
        // reaches invoke's caller.
        database.runInTransaction(new DispatchRunnable(1, resourceHolder, episodeSortRow));
        return kotlin.Unit.INSTANCE;
    }
}
