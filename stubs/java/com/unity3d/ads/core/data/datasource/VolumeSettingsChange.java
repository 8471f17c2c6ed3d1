// Stand-in for the Unity Ads volume-change event (com.unity3d.ads.core.data.datasource), which is
// not served; the app only passes it on through a channel.
package com.unity3d.ads.core.data.datasource;

public interface VolumeSettingsChange {
}
