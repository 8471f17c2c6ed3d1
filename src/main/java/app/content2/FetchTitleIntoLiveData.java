package app.content2;

import androidx.lifecycle.MutableLiveData;

import com.calvotor.mage2.model.sqlite.entity.EpisodeItem;
import app.state.LoadState;
import app.state.Resource;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

/**
 * Reads the stored ViewedComic row of a comic (the id is the comic's) and publishes it into the
 * given LiveData.
 */
public final class FetchTitleIntoLiveData extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PersistentDatabase database;
    public final int episodeId;
    public final MutableLiveData resultLiveData;

    public FetchTitleIntoLiveData(PersistentDatabase database, int episodeId, MutableLiveData resultLiveData, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.database = database;
        this.episodeId = episodeId;
        this.resultLiveData = resultLiveData;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((FetchTitleIntoLiveData) this.create(p1, (kotlin.coroutines.Continuation)p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        EpisodeItem item = this.database.comicDataBinding().findViewedComic(this.episodeId);
        // State is always SUCCESS with a null third argument. Whatever findViewedComic returns,
        // null included, is wrapped as is.
        Resource resource = new Resource(LoadState.SUCCESS, item, null);
        // An exception from the lookup propagates before this line, leaving the LiveData
        // unchanged.
        this.resultLiveData.postValue(resource);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new FetchTitleIntoLiveData(this.database, this.episodeId, this.resultLiveData, completion);
    }
}
