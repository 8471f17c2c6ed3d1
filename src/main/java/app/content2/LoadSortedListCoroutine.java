/*
 * Loads the stored TitleTicketStatus row for one title from the Room database and posts it,
 * wrapped in a SUCCESS Resource, to the caller's MutableLiveData. It runs as a two-argument
 * suspend lambda whose scope argument is ignored. When no row exists it posts a default row and
 * then inserts that same object inside a database transaction through SortListSaveTask, so a later
 * load finds it stored.
 */
package app.content2;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;

import app.core.common.data.local.DatabaseProvider;
import com.calvotor.mage2.model.sqlite.entity.TitleTicketStatus;
import app.state.LoadState;
import app.state.Resource;
import app.viewer3.CacheQueries;
import app.viewer3.TicketStatusDao;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import java.util.ArrayList;

public final class LoadSortedListCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context appContext;
    public final MutableLiveData sortLiveData;
    public final int titleId;

    public LoadSortedListCoroutine(Context context, int i, MutableLiveData liveData, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.appContext = context;
        this.titleId = i;
        this.sortLiveData = liveData;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LoadSortedListCoroutine(this.appContext, this.titleId, this.sortLiveData, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadSortedListCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        PersistentDatabase test = (PersistentDatabase) (RoomDatabase) DatabaseProvider.getInstance(this.appContext).database;
        TicketStatusDao sqSortHistory = test.ticketStatusDao();
        ArrayList list = sqSortHistory.getByTitleId(this.titleId);
        // When the DAO returns several rows only the first is used; an empty list means this title
        // has no row yet.
        TitleTicketStatus sortIdTable = !list.isEmpty() ? (TitleTicketStatus) list.get(0) : null;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        LoadState state = LoadState.SUCCESS;
        if (sortIdTable != null) {
            // postValue can be called from any thread and hands the value to LiveData's
            // main-thread delivery.
            this.sortLiveData.postValue(new Resource(state, sortIdTable, null));
            return unit;
        }
        // No stored row yet: publish a default one and persist it
        TitleTicketStatus sortIdTable2 = new TitleTicketStatus();
        sortIdTable2.titleId = new Integer(this.titleId);
        // The default notification switch for a title with no stored row is 0 (OFF).
        sortIdTable2.localNotificateStatus = new Integer(0);
        this.sortLiveData.postValue(new Resource(state, sortIdTable2, null));
        // The default is posted before it is saved, so observers already hold it if the insert
        // throws; type code 0 picks the insert branch of SortListSaveTask.
        test.runInTransaction(new SortListSaveTask(sqSortHistory, sortIdTable2, 0));
        return unit;
    }
}
