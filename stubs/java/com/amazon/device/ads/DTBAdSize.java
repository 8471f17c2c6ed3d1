// Stand-in for the Amazon Publisher Services ad size (com.amazon.device.ads), which is not served.
package com.amazon.device.ads;

public class DTBAdSize {

    private final String slotUUID;

    public DTBAdSize(String slotUUID) {
        this.slotUUID = slotUUID;
    }

    public String getSlotUUID() {
        return slotUUID;
    }
}
