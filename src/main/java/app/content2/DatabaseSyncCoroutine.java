/*
 * Saves a TitleTicketStatus to the local Room database as a two-argument suspend lambda run in a
 * coroutine scope. invokeSuspend gets the shared database from DatabaseProvider and takes its
 * ticket status DAO. It then hands the DAO and the request to a SortListSaveTask run through
 * runInTransaction. As a result, the task's writes commit together, or none do if the task throws.
 */
package app.content2;

import android.content.Context;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import com.calvotor.mage2.model.sqlite.entity.TitleTicketStatus;
import app.core.common.data.local.DatabaseProvider;
import app.viewer3.CacheQueries;
import app.viewer3.TicketStatusDao;

public final class DatabaseSyncCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final TitleTicketStatus request;

    public DatabaseSyncCoroutine(Context context, TitleTicketStatus titleTicketStatus, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.request = titleTicketStatus;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The scope argument obj is ignored. Only context and request carry over into the new
        // copy.
        return new DatabaseSyncCoroutine(this.context, this.request, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DatabaseSyncCoroutine coroutine = (DatabaseSyncCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body's result is discarded and Unit is returned, so invoke yields no value. An
        // exception from the database work still propagates to the caller.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        PersistentDatabase database = DatabaseProvider.getInstance(this.context).database;
        // The DAO is fetched before the transaction starts and passed into the task, which then
        // uses it inside runInTransaction.
        TicketStatusDao ticketStatusDao = database.ticketStatusDao();
        // The task receives the DAO, request, and 1 as its third argument, and is handed to
        // database.runInTransaction.
        database.runInTransaction(new SortListSaveTask(ticketStatusDao, this.request, 1));
        return kotlin.Unit.INSTANCE;
    }
}
