package app.content2;

import app.viewer3.ViewedEpisodeRepository;
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

/**
 * Same as SaveTimedRecord, except the id is a comicId and the entry's type is set.
 */
public final class SaveTimedRecordWithType extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PersistentDatabase database;
    public final int comicId;
    public final int pageNumber;
    public final long timestamp;

    public SaveTimedRecordWithType(PersistentDatabase database, int comicId, int pageNumber, long timestamp, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.database = database;
        this.comicId = comicId;
        this.pageNumber = pageNumber;
        this.timestamp = timestamp;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((SaveTimedRecordWithType) this.create(p1, (kotlin.coroutines.Continuation)p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        ViewedEpisodeRepository repository = this.database.getViewedEpisodeRepository();
        ViewedEpisode entry = new ViewedEpisode();
        // id takes comicId, the field that SaveTimedRecord fills with titleId.
        entry.id = new Integer(this.comicId);
        entry.pageNumber = new Integer(this.pageNumber);
        // Type is fixed at 1 here, while SaveTimedRecord leaves it unset. It is the only field
        // that tells the two writes apart.
        entry.type = new Integer(1);
        entry.timestamp = new Long(this.timestamp);
        repository.upsert(entry);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new SaveTimedRecordWithType(this.database, this.comicId, this.pageNumber, this.timestamp, completion);
    }
}
