// Stand-in for the Tapjoy SDK's connect listener (com.tapjoy), which is not served.
package com.tapjoy;

public abstract class TJConnectListener {
    public abstract void onConnectSuccess();
}
