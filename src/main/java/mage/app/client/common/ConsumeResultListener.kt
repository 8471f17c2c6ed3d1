package mage.app.client.common

import app.purchase.SubscriptionCallback

/** The consume result of a bought product: app.purchase.SubscriptionCallback's consume role. */
@Suppress("FunctionName")
fun ConsumeResultListener(productId: String) = SubscriptionCallback(productId, 0)
