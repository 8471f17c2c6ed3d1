/*
 * Saves a ViewedEpisode with lastpageViewed set to 1 through the database's viewed-episode
 * repository, as a two-argument coroutine lambda. invoke ignores its first argument and passes its
 * second to create, and invokeSuspend fills a new entry and saves it.
 */
package app.content2;

import app.viewer3.ViewedEpisodeRepository;
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

/**
 * Same as SaveTimedRecord, and the row also records that the episode was read to its last page.
 */
public final class SaveTimedRecordWithType extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PersistentDatabase database;
    public final int episodeId;
    public final int titleId;
    public final long timestamp;

    public SaveTimedRecordWithType(PersistentDatabase database, int episodeId, int titleId, long timestamp, kotlin.coroutines.Continuation completion) {
        // Arity 2 matches invoke(p1, p2); create receives p1 as value and drops it.
        super(2, completion);
        this.database = database;
        this.episodeId = episodeId;
        this.titleId = titleId;
        this.timestamp = timestamp;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((SaveTimedRecordWithType) this.create(p1, (kotlin.coroutines.Continuation)p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        ViewedEpisodeRepository repository = this.database.viewedEpisodeRepository();
        ViewedEpisode entry = new ViewedEpisode();
        entry.episodeId = this.episodeId;
        entry.titleId = this.titleId;
        // Setting this flag is the only difference from SaveTimedRecord, which leaves
        // lastpageViewed unset; otherwise the two fill the same fields in the same way.
        entry.lastpageViewed = 1;
        entry.lastReadTimeMills = this.timestamp;
        // save is called directly, with no transaction opened here.
        repository.save(entry);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new SaveTimedRecordWithType(this.database, this.episodeId, this.titleId, this.timestamp, completion);
    }
}
