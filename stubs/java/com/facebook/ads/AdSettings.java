package com.facebook.ads;

/**
 * Stand-in for the Audience Network SDK's AdSettings (com.facebook.android:audience-network-sdk).
 * The only version the registry serves (5.8.0) lacks the data processing options that the app
 * sets, and the app uses no other class of that SDK; there is no ad network here. The options are
 * kept as set, for the SDK's requests that would carry them.
 */
public final class AdSettings {
    private static String[] dataProcessingOptions = new String[0];
    private static int country;
    private static int state;

    private AdSettings() {
    }

    public static void setDataProcessingOptions(String[] options) {
        setDataProcessingOptions(options, 0, 0);
    }

    public static void setDataProcessingOptions(String[] options, int country, int state) {
        AdSettings.dataProcessingOptions = options == null ? new String[0] : options.clone();
        AdSettings.country = country;
        AdSettings.state = state;
    }
}
