// Stand-in for the Amazon Publisher Services close-button listener (com.amazon.device.ads), which is
// not served.
package com.amazon.device.ads;

public interface DTBMRAIDCloseButtonListener {
    void useCustomButtonUpdated();
}
