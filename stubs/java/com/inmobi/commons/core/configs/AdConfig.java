// Stand-in for the InMobi SDK's ad configuration (com.inmobi.commons.core.configs): the served
// inmobi-ads 7.2.7 is an older version without it. Only the app's merged callbacks name it.
package com.inmobi.commons.core.configs;

public class AdConfig {

    public static class WebAssetCacheConfig {
    }
}
