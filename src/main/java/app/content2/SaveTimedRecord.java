package app.content2;

import app.viewer3.ViewedEpisodeRepository;
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

/**
 * Stores a viewed-episode entry for titleId with a page number and timestamp.
 */
public final class SaveTimedRecord extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PersistentDatabase database;
    public final int titleId;
    public final int pageNumber;
    public final long timestamp;

    public SaveTimedRecord(PersistentDatabase database, int titleId, int pageNumber, long timestamp, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.database = database;
        this.titleId = titleId;
        this.pageNumber = pageNumber;
        this.timestamp = timestamp;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((SaveTimedRecord) this.create(p1, (kotlin.coroutines.Continuation)p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        ViewedEpisodeRepository repository = this.database.getViewedEpisodeRepository();
        // A new entry is built on every run. Its type is never set, unlike
        // SaveTimedRecordWithType, which sets it to 1.
        ViewedEpisode entry = new ViewedEpisode();
        entry.id = new Integer(this.titleId);
        entry.pageNumber = new Integer(this.pageNumber);
        entry.timestamp = new Long(this.timestamp);
        repository.upsert(entry);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new SaveTimedRecord(this.database, this.titleId, this.pageNumber, this.timestamp, completion);
    }
}
