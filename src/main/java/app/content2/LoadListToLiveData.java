/*
 * Writes before it reads. The insert runs inside a database transaction that finishes before
 * getPinnedFavorites is called, so the read sees the row just written. Both steps share one
 * TicketStatusDao_Impl. The posted Resource always carries LoadState.SUCCESS and no error, and
 * because it uses postValue the body can run on a background dispatcher.
 */
package app.content2;

import androidx.lifecycle.MutableLiveData;

import com.calvotor.mage2.model.sqlite.entity.FavoriteEntry;

import app.state.LoadState;

import app.state.Resource;

import app.viewer3.InsertionAdapter;
import app.viewer3.TicketStatusDao_Impl;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import java.util.ArrayList;

/**
 * Writes one title's favorite pin state, then reloads the favorite pins and publishes them
 * to the given LiveData.
 */
public final class LoadListToLiveData extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableLiveData $liveData;
    /**
     * This is written into the new entry's titleId.
     */
    public final int $id;
    /**
     * This is written into the new entry's state field.
     */
    public final int $sortOrder;
    /**
     * The database this block runs against; it supplies both the DAO and the transaction.
     */
    public final PersistentDatabase $this_loadListToLiveData;

    public LoadListToLiveData(PersistentDatabase persistentDatabase, int id, int sortOrder, MutableLiveData mutableLiveData, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$this_loadListToLiveData = persistentDatabase;
        this.$id = id;
        this.$sortOrder = sortOrder;
        this.$liveData = mutableLiveData;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new LoadListToLiveData(this.$this_loadListToLiveData, this.$id, this.$sortOrder, this.$liveData, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadListToLiveData) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        PersistentDatabase database = this.$this_loadListToLiveData;
        TicketStatusDao_Impl ticketStatusDao = database.ticketStatusDaoImpl();
        // Only titleId and state are set after construction; every other field keeps the value
        // given by the constructor arguments.
        FavoriteEntry favoriteEntry = new FavoriteEntry(0, 0, 1);
        favoriteEntry.titleId = this.$id;
        favoriteEntry.state = this.$sortOrder;
        // The insert goes through the DAO's delegate cast to InsertionAdapter, inside
        // runInTransaction, so an exception ends the transaction without committing and then
        // propagates out of invokeSuspend.
        database.runInTransaction(() -> ((InsertionAdapter) ticketStatusDao.delegate).insert(favoriteEntry));

        // This runs only after the transaction has closed, outside it.
        ArrayList list = ticketStatusDao.getPinnedFavorites();
        boolean hasItems = !list.isEmpty();
        LoadState loadState = LoadState.SUCCESS;
        MutableLiveData mutableLiveData = this.$liveData;
        if (hasItems) {
            // An empty result is replaced by Kotlin's shared EmptyList, so observers never receive
            // the DAO's own empty ArrayList.
            mutableLiveData.postValue(new Resource(loadState, list, null));
        } else {
            mutableLiveData.postValue(new Resource(loadState, kotlin.collections.EmptyList.INSTANCE, null));
        }

        return kotlin.Unit.INSTANCE;
    }
}
