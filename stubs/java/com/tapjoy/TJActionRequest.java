// Stand-in for the Tapjoy SDK's action request (com.tapjoy), which is not served; the app only
// receives it in listener callbacks.
package com.tapjoy;

public interface TJActionRequest {
}
