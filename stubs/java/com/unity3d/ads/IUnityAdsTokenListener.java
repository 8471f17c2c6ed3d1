// Stand-in for the Unity Ads token listener (com.unity3d.ads), which is not served.
package com.unity3d.ads;

public interface IUnityAdsTokenListener {
    void onUnityAdsTokenReady(String token);
}
