/*
 * Tapjoy connect listener whose success callback does nothing.
 */
package app.purchase;

import com.tapjoy.TJConnectListener;

public final class TapjoyConnectSuccessListener extends TJConnectListener {
    @Override
    public final void onConnectSuccess() {
    }
}
