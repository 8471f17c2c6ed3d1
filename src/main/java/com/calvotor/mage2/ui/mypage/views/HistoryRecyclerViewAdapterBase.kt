/*
 * Base adapter that holds a replaceable list and fires a load-more callback at most once per list
 * size, when a bound position comes within a set distance of the end. Assigning dataSet notifies
 * RecyclerView by itself: growth is reported as an insertion at the old end, and any other change
 * as a full refresh. Subclasses call checkLoadMoreNeeded from onBindViewHolder.
 */
package com.calvotor.mage2.ui.mypage.views

import androidx.recyclerview.widget.RecyclerView

abstract class HistoryRecyclerViewAdapterBase<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    var onLoadMoreNeeded: (() -> Unit)? = null

    // loadMore が必要かを判定するための 下からのスクロールオフセット
    var loadMoreTriggerBottomPosition: Int = 0

    // loadMore が必要かを判定するための 最小のアイテム個数
    var loadMoreTriggerMinItemCount: Int = 0

    // 下からのオフセットを検査したときの最終位置.
    // NOTE: loadMore は配列の変更なのでこの値は adapter.dataSet の件数の個数以上にはならないはず
    private var checkedItemCountMax: Int = 0

    /**
     * 必要な場合に LoadMore を発火させるメソッド.
     * @param position 現在の ScrollPosition
     */
    open fun checkLoadMoreNeeded(position: Int) {
        // 安全のため、最小のアイテム個数を超えていなければ何もしない
        if (itemCount < loadMoreTriggerMinItemCount) {
            return
        }

        // position と現在のアイテム個数から最終スクロール位置が指定カウントよりも下に配置されているかを判断する
        // 一度そのカウントでランナンブル発行している場合は発行しない
        if (itemCount - position <= loadMoreTriggerBottomPosition && checkedItemCountMax < itemCount) {
            checkedItemCountMax = itemCount
            onLoadMoreNeeded?.invoke()
        }
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    var dataSet: List<T> = listOf()
        set(value) {
            // Both sizes are read before field is replaced, so the notification can compare the
            // old list with the new one.
            val previousCount = field.size
            val nextCount = value.size
            field = value
            notifyDataSetChangedInternally(previousCount, nextCount)
        }

    open fun notifyDataSetChangedInternally(prevCount: Int, nextCount: Int) {
        // 件数が増えた場合は追加分のみ通知し、それ以外は全体を再描画する
        val diff = nextCount - prevCount
        // Going from 20 to 30 items notifies 10 insertions starting at position 20; the same count
        // or fewer redraws every row.
        if (diff > 0) {
            notifyItemRangeInserted(prevCount, diff)
        } else {
            notifyDataSetChanged()
        }
    }
}
