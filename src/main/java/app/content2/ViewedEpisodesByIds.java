/*
 * Coroutine block that reads ViewedEpisode rows for a list of episode ids through the database's
 * ViewedEpisodeRepository, one slice of ids at a time. It gathers the rows into one list and posts
 * it into result as a single SUCCESS Resource. It returns Unit, so callers observe result rather
 * than the block's return value.
 */
package app.content2;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import app.state.LoadState;
import app.state.Resource;
import app.viewer3.ViewedEpisodeRepository;
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode;

/**
 * Reads the stored rows of the given episode ids, chunkSize ids per query (SQLite takes at most
 * 999 bound values in one statement), and posts them all as one SUCCESS.
 */
public final class ViewedEpisodesByIds extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PersistentDatabase database;
    public final List<Integer> episodeIds;
    public final int chunkSize;
    public final MutableLiveData<Resource<List<ViewedEpisode>>> result;

    public ViewedEpisodesByIds(PersistentDatabase database, List<Integer> episodeIds, int chunkSize, MutableLiveData<Resource<List<ViewedEpisode>>> result, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.database = database;
        this.episodeIds = episodeIds;
        this.chunkSize = chunkSize;
        this.result = result;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((ViewedEpisodesByIds) this.create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        ViewedEpisodeRepository repository = this.database.viewedEpisodeRepository();
        List<ViewedEpisode> rows = new ArrayList<>();
        // For example, 2,000 ids with chunkSize 900 are read as the slices 0 to 900, 900 to 1800
        // and 1800 to 2000, with end capped at the list size. An empty id list skips the loop and
        // posts an empty SUCCESS.
        for (int start = 0; start < this.episodeIds.size(); start += this.chunkSize) {
            int end = Math.min(start + this.chunkSize, this.episodeIds.size());
            rows.addAll(repository.findByIds(this.episodeIds.subList(start, end)));
        }
        // postValue hands the gathered list to the main thread, so this block may run on a
        // background thread.
        this.result.postValue(new Resource<>(LoadState.SUCCESS, rows, null));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ViewedEpisodesByIds(this.database, this.episodeIds, this.chunkSize, this.result, completion);
    }
}
