/*
 * Inserts a list of items, as one transaction, into the database that DatabaseProvider supplies
 * for the given context. It runs as a two-argument suspend lambda whose first argument is ignored.
 * It gets the TriggerRegistrar DAO, takes its RoomDatabase, and wraps the insert in begin,
 * mark-successful and end calls, so the rows are committed together or not at all.
 */
package app.content2;

import android.content.Context;

import androidx.room.RoomDatabase;

import app.core.common.data.local.DatabaseProvider;

import app.viewer3.CacheQueries;

import app.viewer3.RoomInsertAdapter;

import app.viewer3.TriggerRegistrar;


import java.util.ArrayList;

public final class SaveItemsToDatabase extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context $context;
    /**
     * This raw ArrayList is handed to the insertion adapter as one batch. An empty list still
     * opens and commits a transaction.
     */
    public final ArrayList $items;

    public SaveItemsToDatabase(Context context, ArrayList arrayList, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$items = arrayList;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SaveItemsToDatabase(this.$context, this.$items, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveItemsToDatabase) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        TriggerRegistrar triggerRegistrar = DatabaseProvider.getInstance(this.$context).database.triggerRegistrar();
        ArrayList items = this.$items;
        RoomDatabase roomDatabase = triggerRegistrar.getDatabase();
        // Fails at once if the coroutine is inside a Room suspending transaction, which this
        // blocking begin/end pattern must not nest inside.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            ((RoomInsertAdapter) triggerRegistrar.getInsertionAdapter()).insert(items);
            // This is reached only when insert returns normally. If insert throws, endTransaction
            // runs without this mark and Room rolls back the whole batch.
            roomDatabase.setTransactionSuccessful();
        } finally {
            // This always runs, so an open transaction is never left behind, even when insert
            // fails.
            roomDatabase.endTransaction();
        }

        return kotlin.Unit.INSTANCE;
    }
}
