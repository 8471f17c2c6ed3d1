/*
 * Maps an integer index to a fixed contentDescription string and sets it on a Compose semantics
 * receiver. The companion holds one instance per index, 0 through 17. Callers pass one of these to
 * Modifier.semantics, so every use of a given label can share one object. The strings are written
 * directly into invoke rather than loaded from resources.
 */
package app.favorite.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

// Shared semantics blocks; the index selects the label that is applied.
class SemanticsLabelSetter(private val index: Int) : Function1<SemanticsPropertyReceiver, Unit> {
    /**
     * Each call sets contentDescription exactly once. Any index outside 0..16, including negative
     * ones, falls to the else branch and gets the same text as index 4.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (index) {
            0 -> receiver.contentDescription = "未いいね"
            1 -> receiver.contentDescription = "いいね済"
            2 -> receiver.contentDescription = "Emptyテキスト"
            3 -> receiver.contentDescription = "お気に入り"
            4 -> receiver.contentDescription = "サムネイル"
            5 -> receiver.contentDescription = "更新ラベル"
            6 -> receiver.contentDescription = "ピン留め"
            7 -> receiver.contentDescription = "作品名"
            8 -> receiver.contentDescription = "チャージ完了アイコン"
            9 -> receiver.contentDescription = "チケットテキスト"
            10 -> receiver.contentDescription = "チャージ中アイコン"
            // This is the same text as index 9. The two are separate instances but produce
            // identical semantics.
            11 -> receiver.contentDescription = "チケットテキスト"
            12 -> receiver.contentDescription = "お気に入り編集ボタン"
            13 -> receiver.contentDescription = "お気に入り編集クリック"
            14 -> receiver.contentDescription = "応援クリック"
            15 -> receiver.contentDescription = "いいねボタン"
            16 -> receiver.contentDescription = "更新詳細テキスト"
            else -> receiver.contentDescription = "サムネイル"
        }
    }

    companion object {
        val semanticsLabel0 = SemanticsLabelSetter(0)
        val semanticsLabel1 = SemanticsLabelSetter(1)
        val semanticsLabel2 = SemanticsLabelSetter(2)
        val semanticsLabel3 = SemanticsLabelSetter(3)
        val semanticsLabel4 = SemanticsLabelSetter(4)
        val semanticsLabel5 = SemanticsLabelSetter(5)
        val semanticsLabel6 = SemanticsLabelSetter(6)
        val semanticsLabel7 = SemanticsLabelSetter(7)
        val semanticsLabel8 = SemanticsLabelSetter(8)
        val semanticsLabel9 = SemanticsLabelSetter(9)
        val semanticsLabel10 = SemanticsLabelSetter(10)
        val semanticsLabel11 = SemanticsLabelSetter(11)
        val semanticsLabel12 = SemanticsLabelSetter(12)
        val semanticsLabel13 = SemanticsLabelSetter(13)
        val semanticsLabel14 = SemanticsLabelSetter(14)
        val semanticsLabel15 = SemanticsLabelSetter(15)
        val semanticsLabel16 = SemanticsLabelSetter(16)
        /**
         * There is no branch for 17, so this instance resolves through else. For example,
         * invoke(receiver) with index 17 skips branches 0 to 16 and sets the index 4 text.
         */
        val semanticsLabel17 = SemanticsLabelSetter(17)
    }
}
