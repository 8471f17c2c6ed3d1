/*
 * Implements a text view that can fold between a collapsed line count and a fully open state.
 * After each layout while closed, it checks whether any line was ellipsized and publishes whether
 * folding is possible. Opening and closing only take effect after that check has found folding
 * possible.
 */
package com.calvotor.mage2.ui.titledetail.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * [maxLines]を変更することによって、折りたたみを実装するテキストビュー
 *
 */
class FoldingTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs, 0) {

    /**
     * 折りたたみを有効にすることができるか。
     *
     * falseの場合、そもそも折りたたみ不可能　（全文、もしくは最大表示行数以内のテキストで本文が構成されているため）
     * trueの場合、折りたたみが可能
     */
    var enableToFold: Boolean? = null
        /**
         * Notifies only on a real change to a non-null value, so repeated layouts with the same
         * result stay silent.
         */
        private set(value) {
            if (field == value) return
            if (value != null) {
                foldEnabledListener?.invoke(value)
            }
            field = value
        }

    /**
     * 開いているか
     *
     * trueの場合、maxLinesは1000になる
     * falseの場合、maxLinesは[collapsedMaxLines]数値に設定される
     *
     * 開いているようでも実際は[enableToFold]がfalseであれば、折りたたみ操作自体が無効になっている
     *
     */
    var foldOpened: Boolean = false
        set(value) {
            // Requests are ignored while folding is unknown or impossible, so neither maxLines nor
            // the listener changes.
            if (enableToFold != true) return
            maxLines =
                if (value) {
                    // Large enough to show a description in full without switching to an unlimited
                    // line mode.
                    1000
                }
                else collapsedMaxLines
            // The listener fires only on a change, but maxLines is set again even when the value
            // is the same.
            if (field != value) this.foldChangeListener?.invoke(value)
            field = value
        }

    /**
     * 最大行数設定
     */
    val collapsedMaxLines = maxLines

    // 省略された文字を含む行があれば折りたたみ可能とする
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Skipped while open, because the text is then not ellipsized and the check would turn
        // folding off. Example: three lines with 12 characters cut from the last one give a sum of
        // 12, so folding becomes possible.
        if (!foldOpened)
            enableToFold = (1..layout.lineCount).map { layout.getEllipsisCount(it - 1) }.sum() > 0
    }

    /**
     * 開閉イベントリスナ
     */
    private var foldChangeListener : ((Boolean) -> Unit)? = null

    /**
     * 有効化リスナ
     */
    private var foldEnabledListener : ((Boolean) -> Unit)? = null

    fun setFoldChangeListener(callback: (Boolean) -> Unit) {
        foldChangeListener = callback
    }

    fun setFoldEnabledListener(callback: (Boolean) -> Unit) {
        foldEnabledListener = callback
    }

}
