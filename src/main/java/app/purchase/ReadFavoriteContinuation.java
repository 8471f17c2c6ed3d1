/*
 * Holds the suspended state of EventManager.resolveEventUrl. On resumption it stores the result
 * and sets the sign bit of label to mark the call as a resume. It then re-enters resolveEventUrl
 * with null arguments and itself, and that method reads its progress from this object.
 */
package app.purchase;

public final class ReadFavoriteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlin.jvm.functions.Function1 block;
    public final EventManager owner;
    public Object result;
    public int label;

    public ReadFavoriteContinuation(EventManager readContentManager, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = readContentManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveEventUrl(null, null, this);
    }
}
