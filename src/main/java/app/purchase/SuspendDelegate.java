/*
 * On resume, invokeSuspend stores the delivered value in result, sets the sign bit of stateBits
 * and re-enters BillingManager.hasSubscription. It passes null as the second argument and itself
 * as the continuation.
 */
package app.purchase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for the suspending BillingManager.hasSubscription call. */
public final class SuspendDelegate extends ContinuationImpl {
    public BillingManager context;
    public String key;
    public Object result;
    public int stateBits;
    public final BillingManager target;

    public SuspendDelegate(BillingManager target, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the sign bit and leaves the low bits intact.
        this.stateBits |= Integer.MIN_VALUE;
        return BillingManager.hasSubscription(target, null, this);
    }
}
