/*
 * Records a read-log row in the PersistentDatabase from a two-argument suspend lambda. It builds
 * an EpisodeItem from the captured comic id, episode id and timestamp and hands it to
 * insertViewedComic on the ComicDataBinding DAO. The first lambda argument is unused and the body
 * returns Unit.
 */
package app.content2;

import com.calvotor.mage2.model.sqlite.entity.EpisodeItem;

import app.viewer3.ComicDataBinding;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

public final class SaveReadLog extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int $comicId;
    public final int $episodeId;
    /**
     * Stored as given in lastReadTimeMills; this class does not read the clock itself.
     */
    public final long $timestamp;
    public final PersistentDatabase $this_saveReadLog;

    public SaveReadLog(PersistentDatabase persistentDatabase, int comicId, int episodeId, long timestamp, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$this_saveReadLog = persistentDatabase;
        this.$comicId = comicId;
        this.$episodeId = episodeId;
        this.$timestamp = timestamp;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SaveReadLog(this.$this_saveReadLog, this.$comicId, this.$episodeId, this.$timestamp, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveReadLog) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        ComicDataBinding comicDataBinding = this.$this_saveReadLog.comicDataBinding();
        EpisodeItem episodeItem = new EpisodeItem();
        // The ints are boxed because the entity fields are Integer objects, and the episode id is
        // stored in the titleId field.
        episodeItem.comicId = new Integer(this.$comicId);
        episodeItem.titleId = new Integer(this.$episodeId);
        // Every log row is written at page 0 as a trial read, whatever the comic's earlier state.
        episodeItem.lastReadPage = new Integer(0);
        episodeItem.lastReadTimeMills = new Long(this.$timestamp);
        episodeItem.isTrial = true;
        // No transaction is opened around this insert. For comicId 3, episodeId 8 and timestamp
        // 1000, the row written holds 3, 8, page 0, 1000 and the trial flag.
        comicDataBinding.insertViewedComic(episodeItem);
        return kotlin.Unit.INSTANCE;
    }
}
