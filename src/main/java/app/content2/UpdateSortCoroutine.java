/*
 * Writes one SortUpdateRequest row pairing an int id with the code of the given EvdaNorOptions,
 * using the insert adapter of a DAO fetched from the shared Room database. The row is built first
 * and inserted inside runInTransaction, so the insert commits or rolls back as a unit. It is a
 * two-argument suspend lambda whose scope argument is unused and which returns Unit.
 */
package app.content2;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.core.common.data.local.DatabaseProvider;
import app.evdanor.model.EvdaNorOptions;
import com.calvotor.mage2.model.sqlite.entity.SortUpdateRequest;
import app.viewer3.CacheQueries;
import app.viewer3.IncompatibleOsNoticeDialogBinding;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

public final class UpdateSortCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context appContext;
    public final EvdaNorOptions sortRequest;
    public final int sortId;

    public UpdateSortCoroutine(Context context, int i, EvdaNorOptions titleBuyRequest, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.appContext = context;
        this.sortId = i;
        this.sortRequest = titleBuyRequest;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new UpdateSortCoroutine(this.appContext, this.sortId, this.sortRequest, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateSortCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        PersistentDatabase database = (PersistentDatabase) (RoomDatabase) DatabaseProvider.getInstance(this.appContext).database;
        IncompatibleOsNoticeDialogBinding incompatibleosdialogbinding = database.incompatibleOsNoticeDialogBinding();
        SortUpdateRequest sortUpdateRequest = new SortUpdateRequest();
        // sortId is stored as the row's titleId.
        sortUpdateRequest.titleId = new Integer(this.sortId);
        // getCode of the options becomes titleComicSort; for example a code of 3 stores
        // titleComicSort 3.
        sortUpdateRequest.titleComicSort = new Integer(this.sortRequest.getCode());
        // runInTransaction blocks until the insert finishes, and any exception it raises
        // propagates out of invokeSuspend.
        database.runInTransaction(() -> incompatibleosdialogbinding.insertAdapter.insert(sortUpdateRequest));
        return kotlin.Unit.INSTANCE;
    }
}
