// Stand-in for Firebase Performance Monitoring's remote-config manager
// (com.google.firebase.perf.config), which is not served: one shared instance, no remote config.
package com.google.firebase.perf.config;

public class RemoteConfigManager {

    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }
}
