package app.content2;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.calvotor.mage2.model.sqlite.entity.EpisodeSortRow;
import app.viewer3.ResourceHolder;
import app.viewer3.RoomInsertAdapter;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl;

/** Deferred action whose behaviour is selected by {@code switching_field}. */
public final class DispatchRunnable implements Runnable {

    /**
     * Picks the action that run() performs: 0 or 1. The library roles merged here (2 to 21 and
     * the default) stand in DispatchRunnableLibraries.
     */
    public final int switching_field;

    /**
     * first and second are cast differently in each case. A pair that doesn't match the chosen
     * case fails with ClassCastException when run() executes, not when the object is built.
     */
    public final Object first;

    public final Object second;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.switching_field = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        // Every case returns right after its action, so no case falls through into the next.
        switch (this.switching_field) {
            case 0:
                ((AutoObserverRegistry) this.first).observe((LiveData) this.second);
                return;
            case 1: {
                EpisodeSortRow episodeSortRow = (EpisodeSortRow) this.second;
                ResourceHolder holder = (ResourceHolder) this.first;
                RoomDatabase database = (PersistentDatabase_Impl) holder.primary;
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                // setTransactionSuccessful() is reached only if the insert returns normally.
                // endTransaction() is in finally, so it still runs when the insert throws.
                try {
                    ((RoomInsertAdapter) holder.secondary).insert(episodeSortRow);
                    database.setTransactionSuccessful();
                    return;
                } finally {
                    database.endTransaction();
                }
            }
            default:
                throw new IllegalArgumentException("DispatchRunnable has no case " + this.switching_field);
        }
    }
}
