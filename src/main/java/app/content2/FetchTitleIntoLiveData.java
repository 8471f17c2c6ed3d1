package app.content2;

import androidx.lifecycle.MutableLiveData;

import app.entity.EpisodeItem;
import app.state.LoadState;
import app.state.Resource;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

/**
 * Reads an episode item from the database and publishes it into the given LiveData.
 */
public final class FetchTitleIntoLiveData extends m7.i_2 implements t7.n_2 {
    public final PersistentDatabase database;
    public final int episodeId;
    public final MutableLiveData resultLiveData;

    public FetchTitleIntoLiveData(PersistentDatabase database, int episodeId, MutableLiveData resultLiveData, k7.e completion) {
        super(2, completion);
        this.database = database;
        this.episodeId = episodeId;
        this.resultLiveData = resultLiveData;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((FetchTitleIntoLiveData) this.create(p1, (k7.e)p2)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public Object invokeSuspend(Object $result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B($result);
        EpisodeItem item = this.database.getEpisodeItemRepository().findByEpisodeId(this.episodeId);
        // State is always SUCCESS with a null third argument. Whatever findByEpisodeId returns,
        // null included, is wrapped as is.
        Resource resource = new Resource(LoadState.SUCCESS, item, null);
        // An exception from the lookup propagates before this line, leaving the LiveData
        // unchanged.
        this.resultLiveData.i(resource);
        return f7.q_2.a;
    }

    @Override
    public final k7.e create(Object value, k7.e completion) {
        return new FetchTitleIntoLiveData(this.database, this.episodeId, this.resultLiveData, completion);
    }
}
