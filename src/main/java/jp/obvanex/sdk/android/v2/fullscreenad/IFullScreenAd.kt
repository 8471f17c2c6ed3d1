/*
 * Declares the single show operation that full-screen ads implement, with the outcome reported
 * through a callback.
 */
package jp.obvanex.sdk.android.v2.fullscreenad

import android.content.Context

/**
 * フルスクリーン広告の基本インターフェイス
 */
interface IFullScreenAd {
    fun show(context: Context, callback: IFullScreenAdShowCallback)
}
