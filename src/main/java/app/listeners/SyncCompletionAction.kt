/*
 * Counts one dismissal on LoginBonusManager and posts true once the count equals the size of the
 * current loginBonusIds list; a null list posts nothing.
 */
package app.listeners

import app.purchase.LoginBonusManager

/**
 * カウンタを進め、一覧の件数に達したら完了フラグを立てる。
 */
object SyncCompletionAction : Function0<Unit> {

    override fun invoke() {
        LoginBonusManager.dismissCount++
        val list = LoginBonusManager.loginBonusIds.getValue()
        if (list != null && LoginBonusManager.dismissCount == list.size) {
            LoginBonusManager.dismissedLiveData.postValue(true)
        }
    }
}
