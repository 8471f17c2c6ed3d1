// Stand-in for the Amazon Publisher Services bid response (com.amazon.device.ads), which is not
// served: the ad sizes that the bid was for.
package com.amazon.device.ads;

import java.util.ArrayList;
import java.util.List;

public class DTBAdResponse {

    private final List<DTBAdSize> ads = new ArrayList<>();

    public DTBAdResponse(List<DTBAdSize> ads) {
        this.ads.addAll(ads);
    }

    public List<DTBAdSize> getDTBAds() {
        return ads;
    }
}
