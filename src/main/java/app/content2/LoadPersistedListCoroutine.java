/*
 * Builds a SUCCESS Resource from all rows returned by the ticket status DAO and posts it to the
 * supplied MutableLiveData. It is a two-argument suspend lambda: the scope argument is ignored,
 * and invoke always returns Unit. Observers receive the value only through postValue.
 */
package app.content2;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import app.state.LoadState;
import app.state.Resource;
import app.core.common.data.local.DatabaseProvider;
import app.viewer3.CacheQueries;

import java.util.ArrayList;

/**
 * Reads every stored title ticket status row and posts it to liveData, wrapped in a Resource.
 */
public final class LoadPersistedListCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableLiveData liveData;
    public final Context context;

    public LoadPersistedListCoroutine(Context context, MutableLiveData liveData, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.liveData = liveData;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Only context and liveData are carried into the copy. The scope object obj is dropped.
        return new LoadPersistedListCoroutine(this.context, this.liveData, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadPersistedListCoroutine coroutine = (LoadPersistedListCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        // invokeSuspend's return value is discarded. If getAll() throws, the exception propagates
        // and nothing is posted.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Only a success state is ever posted here. There is no loading or error Resource on any
        // path.
        LoadState state = LoadState.SUCCESS;
        PersistentDatabase database = DatabaseProvider.getInstance(this.context).database;
        ArrayList list = database.ticketStatusDao().getAll();
        Resource resource = new Resource(state, list, null);
        MutableLiveData liveData = this.liveData;
        // postValue hands the value to the main thread, so this is callable off the main thread.
        // If several posts happen before the main thread runs, observers may see only the last
        // one.
        liveData.postValue(resource);
        return kotlin.Unit.INSTANCE;
    }
}
