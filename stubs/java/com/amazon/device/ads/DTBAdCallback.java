// Stand-in for the Amazon Publisher Services bid callback (com.amazon.device.ads), which is not served.
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onFailure(AdError error);

    void onSuccess(DTBAdResponse response);
}
