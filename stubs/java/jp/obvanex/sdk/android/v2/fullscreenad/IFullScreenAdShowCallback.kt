// Stand-in for the obvanex ad SDK's show callback (jp.obvanex.sdk.android.v2.fullscreenad), which is
// not served; the app only passes it to IFullScreenAd.show.
package jp.obvanex.sdk.android.v2.fullscreenad

interface IFullScreenAdShowCallback
