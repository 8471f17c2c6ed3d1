// Stand-in for the Tapjoy SDK's TJGetCurrencyBalanceListener (com.tapjoy), which is not served. Only the app's
// merged callbacks name it.
package com.tapjoy;

public interface TJGetCurrencyBalanceListener {
}
