package app.content2;

import app.viewer3.ViewedEpisodeRepository;
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

/**
 * Stores a viewed-episode entry for titleId with a page number and timestamp.
 */
public final class SaveTimedRecord extends m7.i_2 implements t7.n_2 {
    public final PersistentDatabase database;
    public final int titleId;
    public final int pageNumber;
    public final long timestamp;

    public SaveTimedRecord(PersistentDatabase database, int titleId, int pageNumber, long timestamp, k7.e completion) {
        super(2, completion);
        this.database = database;
        this.titleId = titleId;
        this.pageNumber = pageNumber;
        this.timestamp = timestamp;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((SaveTimedRecord) this.create(p1, (k7.e)p2)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public Object invokeSuspend(Object $result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B($result);
        ViewedEpisodeRepository repository = this.database.getViewedEpisodeRepository();
        // A new entry is built on every run. Its type is never set, unlike
        // SaveTimedRecordWithType, which sets it to 1.
        ViewedEpisode entry = new ViewedEpisode();
        entry.id = new Integer(this.titleId);
        entry.pageNumber = new Integer(this.pageNumber);
        entry.timestamp = new Long(this.timestamp);
        repository.upsert(entry);
        return f7.q_2.a;
    }

    @Override
    public final k7.e create(Object value, k7.e completion) {
        return new SaveTimedRecord(this.database, this.titleId, this.pageNumber, this.timestamp, completion);
    }
}
