package mage.app.client.error

import com.android.billingclient.api.BillingClient.BillingResponseCode

/**
 * Billing errors shown to the user; [value] is the store's response code that the error dialog
 * names. Unsupported subscriptions are the store's FEATURE_NOT_SUPPORTED answer for them.
 */
enum class ErrorCode(val value: Int) {
    RESULT_ERROR(BillingResponseCode.ERROR),
    RESULT_BILLING_UNAVAILABLE(BillingResponseCode.BILLING_UNAVAILABLE),
    RESULT_ITEM_UNAVAILABLE(BillingResponseCode.ITEM_UNAVAILABLE),
    RESULT_DEVELOPER_ERROR(BillingResponseCode.DEVELOPER_ERROR),
    RESULT_ITEM_NOT_OWNED(BillingResponseCode.ITEM_NOT_OWNED),
    RESULT_SERVICE_DISCONNECTED(BillingResponseCode.SERVICE_DISCONNECTED),
    RESULT_FEATURE_NOT_SUPPORTED(BillingResponseCode.FEATURE_NOT_SUPPORTED),
    NO_SUPPORT_SUBSCRIPTION(BillingResponseCode.FEATURE_NOT_SUPPORTED)
}
