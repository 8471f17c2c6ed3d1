// Stand-in for AppLovin's Unity Ads mediation adapter (com.applovin.mediation.adapters), which is
// not served. A Unity Ads token, null included, goes to the signal listener unchanged.
package com.applovin.mediation.adapters;

import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener;

public class UnityAdsMediationAdapter {

    public static void a(UnityAdsMediationAdapter adapter, MaxSignalCollectionListener listener, String token) {
        listener.onSignalCollected(token);
    }
}
