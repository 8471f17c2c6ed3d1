/*
 * Two-argument suspend lambda that reads pinned favorites through the database's
 * ticketStatusDaoImpl and posts them to a LiveData. It ignores its first invoke argument, runs the
 * query synchronously inside invokeSuspend, and returns Unit.
 */
package app.content2;

import androidx.lifecycle.MutableLiveData;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import app.state.LoadState;
import app.state.Resource;

import java.util.ArrayList;

/**
 * Posts the pinned favorite titles from the local database, always as a success and never as an
 * error state.
 */
public final class ViewedListQuery extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PersistentDatabase database;
    public final MutableLiveData liveData;

    public ViewedListQuery(PersistentDatabase persistentDatabase, MutableLiveData mutableLiveData, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.database = persistentDatabase;
        this.liveData = mutableLiveData;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Both the database and the LiveData carry over to the new instance, so every invocation
        // posts into the same LiveData.
        return new ViewedListQuery(this.database, this.liveData, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ViewedListQuery viewedListQuery = (ViewedListQuery) create(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body's return value is dropped; results reach observers only through liveData.
        viewedListQuery.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The DAO result must be non-null, since isEmpty is called on it directly.
        ArrayList list = this.database.ticketStatusDaoImpl().getPinnedFavorites();
        if (!list.isEmpty()) {
            this.liveData.postValue(new Resource(LoadState.SUCCESS, list, null));
        } else {
            // An empty result posts the shared value kotlin.collections.EmptyList.INSTANCE instead of the list the DAO
            // returned.
            this.liveData.postValue(new Resource(LoadState.SUCCESS, kotlin.collections.EmptyList.INSTANCE, null));
        }
        return kotlin.Unit.INSTANCE;
    }
}
