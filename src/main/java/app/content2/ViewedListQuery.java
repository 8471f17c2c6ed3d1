package app.content2;

import androidx.lifecycle.MutableLiveData;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

import app.state.LoadState;
import app.state.Resource;

import java.util.ArrayList;

/**
 * Posts all viewed rows from the local database, always as a success and never as an error state.
 */
public final class ViewedListQuery extends m7.i_2 implements t7.n_2 {
    public final PersistentDatabase database;
    public final MutableLiveData liveData;

    public ViewedListQuery(PersistentDatabase persistentDatabase, MutableLiveData mutableLiveData, k7.e continuation) {
        super(2, continuation);
        this.database = persistentDatabase;
        this.liveData = mutableLiveData;
    }

    @Override
    public final k7.e create(Object obj, k7.e continuation) {
        ViewedListQuery viewedListQuery = new ViewedListQuery(this.database, this.liveData, continuation);
        return viewedListQuery;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The value returned by invokeSuspend is dropped, so results reach callers only through
        // the LiveData.
        ViewedListQuery viewedListQuery = (ViewedListQuery) create(obj, (k7.e) obj2);
        f7.q_2 unit = f7.q_2.a;
        viewedListQuery.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j0.h_2.B(obj);
        ArrayList list = this.database.getViewedDao().getAll();
        if (!list.isEmpty()) {
            this.liveData.i(new Resource(LoadState.SUCCESS, list, null));
        } else {
            // An empty result posts the shared value g7.C_2.b instead of the list the DAO
            // returned.
            this.liveData.i(new Resource(LoadState.SUCCESS, g7.C_2.b, null));
        }
        return f7.q_2.a;
    }
}
