// Stand-in for the Tapjoy SDK's error (com.tapjoy), which is not served.
package com.tapjoy;

public class TJError {
    public final int code;
    public final String message;

    public TJError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
