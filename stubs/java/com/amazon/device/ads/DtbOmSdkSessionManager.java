// Stand-in for the Amazon Publisher Services measurement session (com.amazon.device.ads), which is
// not served. It keeps the views registered as friendly obstructions.
package com.amazon.device.ads;

import android.view.View;
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose;
import java.util.LinkedHashMap;
import java.util.Map;

public class DtbOmSdkSessionManager {

    public final Map<View, FriendlyObstructionPurpose> obstructions = new LinkedHashMap<>();

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose) {
        if (view != null) {
            obstructions.put(view, purpose);
        }
    }

    public static void c(DtbOmSdkSessionManager manager, View view, FriendlyObstructionPurpose purpose) {
        manager.addFriendlyObstruction(view, purpose);
    }
}
