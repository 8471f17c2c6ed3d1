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
 * Reads every persisted list row and posts it to liveData, wrapped in a Resource.
 */
public final class LoadPersistedListCoroutine extends m7.i_2 implements t7.n_2 {
    public final MutableLiveData liveData;
    public final Context context;

    public LoadPersistedListCoroutine(Context context, MutableLiveData liveData, k7.e continuation) {
        // 2 matches the two arguments that invoke takes.
        super(2, continuation);
        this.context = context;
        this.liveData = liveData;
    }

    @Override
    public final k7.e create(Object obj, k7.e continuation) {
        return new LoadPersistedListCoroutine(this.context, this.liveData, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadPersistedListCoroutine coroutine = (LoadPersistedListCoroutine) create((O8.D_2) obj, (k7.e) obj2);
        f7.q_2 unit = f7.q_2.a;
        // Runs the body directly and returns unit, whatever the body produced.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l7.a_2 suspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(obj);
        LoadState state = LoadState.SUCCESS;
        DatabaseProvider.Companion cacheQueries = DatabaseProvider.Companion;
        PersistentDatabase database = (PersistentDatabase) DatabaseProvider.getInstance(this.context).database;
        // The query runs on whichever thread executes this coroutine. If it throws, nothing is
        // posted.
        ArrayList list = database.persistedListDao().getAll();
        // The status is always SUCCESS and the third argument is always null.
        Resource resource = new Resource(state, list, null);
        MutableLiveData liveData = this.liveData;
        liveData.i(resource);
        return f7.q_2.a;
    }
}
