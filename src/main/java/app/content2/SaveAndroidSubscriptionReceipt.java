/*
 * Sends one Android subscription receipt to ReceiptApi.saveAndroidSubscriptionReceipt, in the same
 * shape as SaveAndroidPointReceipt. It is a one-argument coroutine lambda holding productId,
 * purchaseToken and signature, started by invoke through create.
 */
package app.content2;

import com.calvotor.mage2.generated.api.ReceiptApi;

public final class SaveAndroidSubscriptionReceipt extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final String productId;
    public final String purchaseToken;
    public final String signature;

    public SaveAndroidSubscriptionReceipt(String productId, String purchaseToken, String signature, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.signature = signature;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new SaveAndroidSubscriptionReceipt(this.productId, this.purchaseToken, this.signature, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((SaveAndroidSubscriptionReceipt) this.create((kotlin.coroutines.Continuation)p1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the receipt is sent.
        kotlin.ResultKt.throwOnFailure($result);
        ReceiptApi api = new ReceiptApi();
        String productId = this.productId;
        String purchaseToken = this.purchaseToken;
        String signature = this.signature;
        // The three strings go in the same order the constructor takes them and are not checked,
        // so a null one is sent as is. The API result is returned unchanged.
        return api.saveAndroidSubscriptionReceipt(productId, purchaseToken, signature);
    }
}
