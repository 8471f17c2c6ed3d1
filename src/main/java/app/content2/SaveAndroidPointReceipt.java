package app.content2;

import com.calvotor.mage2.generated.api.ReceiptApi;

/**
 * Sends a point purchase receipt made of a product id, a purchase token and a signature.
 */
public final class SaveAndroidPointReceipt extends m7.i_2 implements t7.k_2 {
    public final String productId;
    public final String purchaseToken;
    public final String signature;

    public SaveAndroidPointReceipt(String productId, String purchaseToken, String signature, k7.e completion) {
        super(1, completion);
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.signature = signature;
    }

    @Override
    public final k7.e create(k7.e completion) {
        return new SaveAndroidPointReceipt(this.productId, this.purchaseToken, this.signature, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((SaveAndroidPointReceipt) this.create((k7.e)p1)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public Object invokeSuspend(Object $result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B($result);
        ReceiptApi api = new ReceiptApi();
        String productId = this.productId;
        String purchaseToken = this.purchaseToken;
        String signature = this.signature;
        // All three are Strings, so the compiler will not catch a swapped order. Keep the order
        // productId, purchaseToken, signature.
        return api.saveAndroidPointReceipt(productId, purchaseToken, signature);
    }
}
