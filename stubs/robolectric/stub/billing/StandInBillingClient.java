// Stand-in for the Play Store's billing service behind Play Billing's BillingClient (served, but it
// cannot connect under Robolectric: "Billing service unavailable on device"). It connects, knows no
// products and holds no purchases: it answers unpaid. Only a test's own call may add product details
// (addSkuDetails, addProductDetails) or a purchase (completePurchase); the app's receipt check runs as before.
package stub.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers Play Billing calls from lists kept in static fields, so every client built in a process
 * sees the same products and purchases, and only the last client built receives completePurchase's
 * update. Asynchronous answers are posted to the main looper, so a test must let that looper run
 * before any listener hears them. reset clears the lists but not the current client.
 */
public class StandInBillingClient extends BillingClient {

    private static final List<SkuDetails> SKU_DETAILS = new ArrayList<>();
    private static final List<ProductDetails> PRODUCT_DETAILS = new ArrayList<>();
    private static final List<Purchase> OWNED = new ArrayList<>();
    private static StandInBillingClient current;

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    public StandInBillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
        current = this;
    }

    /** A test's own call: Play knows this product (JSON as Play sends it: productId, type, price...). */
    public static void addSkuDetails(String json) throws JSONException {
        SKU_DETAILS.add(new SkuDetails(json));
    }

    /** A test's own call: Play knows this product (JSON as Play sends it: productId, type, title, name...). */
    public static void addProductDetails(String json) throws ReflectiveOperationException {
        Constructor<ProductDetails> made = ProductDetails.class.getDeclaredConstructor(String.class);
        made.setAccessible(true);
        PRODUCT_DETAILS.add(made.newInstance(json));
    }

    /** A test's own call: the user bought this; the app's listener is told as Play would tell it. */
    public static void completePurchase(String purchaseJson, String signature) throws JSONException {
        Purchase purchase = new Purchase(purchaseJson, signature);
        OWNED.add(purchase);
        List<Purchase> list = new ArrayList<>();
        list.add(purchase);
        current.listener.onPurchasesUpdated(result(BillingResponseCode.OK), list);
    }

    /** For the stub server's receipt check: an owned purchase of this product with this token. */
    public static boolean isPurchased(String productId, String purchaseToken) {
        for (Purchase p : OWNED) {
            if (p.getProducts().contains(productId) && p.getPurchaseToken().equals(purchaseToken)) {
                return true;
            }
        }
        return false;
    }

    /** Forgets products and purchases (between tests). */
    public static void reset() {
        SKU_DETAILS.clear();
        PRODUCT_DETAILS.clear();
        OWNED.clear();
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage("").build();
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        // Unlike the library's client, which binds to the Play Store service and may fail or
        // disconnect, this one marks itself ready at once, always reports OK and never reports a
        // disconnect.
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    @Override
    public void endConnection() {
        ready = false;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public int getConnectionState() {
        return ready ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        // Says OK for any feature name, where the library reports for each feature whether the
        // device's Play Store supports it.
        return result(BillingResponseCode.OK);
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails d : SKU_DETAILS) {
            if (params.getSkusList().contains(d.getSku()) && d.getType().equals(params.getSkuType())) {
                found.add(d);
            }
        }
        main.post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), found));
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase p : OWNED) {
            try {
                String type = new JSONObject(p.getOriginalJson()).optString("type", BillingClient.SkuType.INAPP);
                if (type.equals(skuType)) {
                    found.add(p);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        main.post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), found));
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        boolean removed = OWNED.removeIf(p -> p.getPurchaseToken().equals(params.getPurchaseToken()));
        int code = removed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        main.post(() -> responseListener.onConsumeResponse(result(code), params.getPurchaseToken()));
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        // Ignores params and leaves the purchase's acknowledged flag unchanged, whereas the
        // library records the acknowledgement with Play.
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
    }

    /** Play's purchase screen is not here: the flow starts, and only a test's completePurchase ends it. */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return result(BillingResponseCode.OK);
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        queryPurchasesAsync(params.zza(), responseListener);
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (Object each : params.zza()) {
            QueryProductDetailsParams.Product asked = (QueryProductDetailsParams.Product) each;
            for (ProductDetails d : PRODUCT_DETAILS) {
                if (d.getProductId().equals(asked.zza()) && d.getProductType().equals(asked.zzb())) {
                    found.add(d);
                }
            }
        }
        main.post(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.OK), found));
    }

    // What the app does not call is not supported.

    @Override
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener responseListener) {
        // The library returns the user's purchase history here; this client answers
        // FEATURE_NOT_SUPPORTED with a null list.
        main.post(() -> responseListener.onPurchaseHistoryResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null));
    }

    @Override
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener responseListener) {
        main.post(() -> responseListener.onPurchaseHistoryResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null));
    }

    @Override
    public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener responseListener) {
        main.post(() -> responseListener.onBillingConfigResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null));
    }

    @Override
    public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener availabilityListener) {
        main.post(() -> availabilityListener.onAlternativeBillingOnlyAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED)));
    }

    @Override
    public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener detailsListener) {
        main.post(() -> detailsListener.onAlternativeBillingOnlyTokenResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null));
    }

    @Override
    public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity, AlternativeBillingOnlyInformationDialogListener dialogListener) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
    }

    @Override
    public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener availabilityListener) {
        main.post(() -> availabilityListener.onExternalOfferAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED)));
    }

    @Override
    public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener detailsListener) {
        main.post(() -> detailsListener.onExternalOfferReportingDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null));
    }

    @Override
    public BillingResult showExternalOfferInformationDialog(Activity activity, ExternalOfferInformationDialogListener dialogListener) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
    }

    @Override
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener messageListener) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
    }
}
