package app.content2;

import android.content.Context;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import com.calvotor.mage2.model.sqlite.entity.TitleTicketStatus;
import app.core.common.data.local.DatabaseProvider;
import app.viewer3.CacheQueries;
import app.viewer3.TicketStatusDao;

/**
 * Saves request through a SortListSaveTask built on the ticket status DAO.
 */
public final class DatabaseSyncCoroutine extends m7.i_2 implements t7.n_2 {
    public final Context context;
    public final TitleTicketStatus request;

    public DatabaseSyncCoroutine(Context context, TitleTicketStatus titleTicketStatus, k7.e continuation) {
        // 2 matches the two arguments that invoke takes.
        super(2, continuation);
        this.context = context;
        this.request = titleTicketStatus;
    }

    @Override
    public final k7.e create(Object obj, k7.e continuation) {
        return new DatabaseSyncCoroutine(this.context, this.request, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DatabaseSyncCoroutine coroutine = (DatabaseSyncCoroutine) create((O8.D_2) obj, (k7.e) obj2);
        f7.q_2 unit = f7.q_2.a;
        // The body's result is discarded, so this always returns unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l7.a_2 suspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(obj);
        DatabaseProvider.Companion cacheQueries = DatabaseProvider.Companion;
        PersistentDatabase database = (PersistentDatabase) DatabaseProvider.getInstance(this.context).database;
        TicketStatusDao ticketStatusDao = database.ticketStatusDao();
        // The task receives the DAO, request, and 1 as its third argument, and is handed to
        // database.p.
        database.p(new SortListSaveTask(ticketStatusDao, this.request, 1));
        return f7.q_2.a;
    }
}
