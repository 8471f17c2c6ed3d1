/*
 * Upserts one EpisodeItem row holding a title's episode sort type, sort value, a state of 1 and a
 * timestamp, through the ComicDataBinding DAO of the database passed in. It looks the title up
 * first: with no row it inserts the new item, otherwise it copies the existing id onto the item
 * and runs one update statement inside an explicit transaction. It is a two-argument suspend
 * lambda whose scope argument is ignored and which returns Unit.
 */
package app.content2;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calvotor.mage2.model.sqlite.entity.EpisodeItem;
import app.viewer3.ComicDataBinding;
import app.viewer3.EpisodeItemUpdateAdapter;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl;

public final class SaveEpisodeSortCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PersistentDatabase database;
    public final int episodeSortType;
    public final long sortTimestamp;
    public final int sortValue;
    public final int titleId;

    public SaveEpisodeSortCoroutine(PersistentDatabase persistentDatabase, int i, int i2, int i3, long j, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.database = persistentDatabase;
        this.titleId = i;
        this.episodeSortType = i2;
        this.sortValue = i3;
        this.sortTimestamp = j;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SaveEpisodeSortCoroutine(this.database, this.titleId, this.episodeSortType, this.sortValue, this.sortTimestamp, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveEpisodeSortCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ComicDataBinding comicdatabinding = this.database.comicDataBinding();
        EpisodeItem title_list = new EpisodeItem();
        title_list.titleId = new Integer(this.titleId);
        title_list.episodeSortType = new Integer(this.episodeSortType);
        title_list.sortValue = new Integer(this.sortValue);
        title_list.state = new Integer(1);
        // The caller-supplied timestamp is stored as given, boxed into a Long.
        title_list.timestamp = new Long(this.sortTimestamp);
        comicdatabinding.getClass();
        Integer titleId2 = title_list.titleId;
        // Both the lookup and the write depend on a non-null title id, which was set from an int
        // just above.
        if (titleId2 != null) {
            EpisodeItem episodeItem = comicdatabinding.findViewedComic(titleId2.intValue());
            if (episodeItem == null) {
                comicdatabinding.insertViewedComic(title_list);
            } else {
                // Update the existing row, keeping a state of 1 once set
                title_list.id = episodeItem.id;
                Integer num = episodeItem.state;
                if (num != null && num.intValue() == 1) {
                    title_list.state = 1;
                }
                RoomDatabase __db = (PersistentDatabase_Impl) comicdatabinding.database;
                __db.assertNotSuspendingTransaction();
                // begin, setTransactionSuccessful and end must pair up: endTransaction commits
                // only if setTransactionSuccessful ran, so an exception from the update rolls the
                // change back.
                __db.beginTransaction();
                try {
                    EpisodeItemUpdateAdapter updateAdapter = (EpisodeItemUpdateAdapter) comicdatabinding.listener;
                    // The update statement is borrowed from the adapter and handed back in the
                    // inner finally, even when binding or executing throws.
                    SupportSQLiteStatement statement = updateAdapter.acquire();
                    try {
                        updateAdapter.bind(statement, title_list);
                        // The bound update runs here; its count of affected rows is discarded.
                        statement.executeUpdateDelete();
                    } finally {
                        updateAdapter.release(statement);
                    }
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
