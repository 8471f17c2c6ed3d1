/*
 * Keeps the state that EntrySource.run needs to resume. The L$ fields hold run's values across
 * suspensions, and invokeSuspend stores the resumed result and calls run again with this object.
 */
package app.content2;

import android.content.Context;

import java.util.Iterator;

import app.entries.EntrySource;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PagingContinuation extends ContinuationImpl {
    public EntrySource L$1;
    public Context L$0;
    public Iterator L$2;
    public Object result;
    public int label;
    public final EntrySource this$0;

    public PagingContinuation(EntrySource entrySource, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = entrySource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit tells run that it is resuming, not starting.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.run(null, this);
    }
}
