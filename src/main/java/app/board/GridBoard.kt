/*
 * Holds either a width-by-height grid of byte cells or the handle of one running auto-scroll
 * coroutine, and the single cells field serves both, depending on which constructor ran. In the
 * grid form, getCell, setCell and setFlag index rows by y and then columns by x, and toString
 * renders the grid as text. In the scrolling form, startJob and restartJob cancel any earlier Job
 * before launching an AutoScrollTicker on the application scope, and stopJob and cancelJob cancel
 * the Job and clear the field. Grid methods on the scrolling form, or job methods on a grid, fail
 * on the cast.
 */
package app.board

import android.util.TypedValue
import app.asyncimage.AsyncImage
import app.autoscroll.AutoScrollTicker
import app.autoscroll.RecyclerAttachListener
import com.applovin.impl.ViewHelpers
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.ui.top.views.AutoScrollRecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 二つの用途を持つクラス。
 *
 * - mode 0 … 幅×高さのバイト行列
 * - mode 1 … [AutoScrollRecyclerView] の自動スクロール用コルーチンジョブ管理
 */
class GridBoard : RecyclerAttachListener {

    /**
     * Set to 0 by the two-argument grid constructor and to 1 by the no-argument scrolling
     * constructor; only toString reads it.
     */
    private val mode: Int

    /** mode 0 ではセル配列、mode 1 では実行中のジョブ */
    private var cells: Any?

    val width: Int

    val height: Int

    /**
     * Scrolling form: width is 0.7 of one dip as returned by ViewHelpers.applyDimension and
     * truncated to Int, passed through AsyncImage.toPixels. For example, 3 gives toPixels(2.1).
     * Height is toPixels of zero, and the job field starts null, so the first start has nothing to
     * cancel.
     */
    constructor() {
        mode = 1
        cells = null
        val f1 = ViewHelpers.applyDimension(1f, TypedValue.COMPLEX_UNIT_DIP).toInt()
        val f2 = ViewHelpers.applyDimension(1f, TypedValue.COMPLEX_UNIT_DIP).toInt()
        width = AsyncImage.toPixels(0.7f * f1)
        height = AsyncImage.toPixels(0f * f2)
    }

    /**
     * Grid form: h rows of w zero-filled bytes, so every fresh cell reads 0, and a negative size
     * throws from the array constructors.
     */
    constructor(w: Int, h: Int) {
        mode = 0
        cells = Array(h) { ByteArray(w) }
        width = w
        height = h
    }

    /**
     * Out-of-range x or y throws ArrayIndexOutOfBoundsException.
     */
    fun getCell(x: Int, y: Int): Byte = run { @Suppress("UNCHECKED_CAST") (cells as Array<ByteArray>)[y][x] }

    /**
     * toByte keeps only the low eight bits, so 257 is stored as 1 and 255 as -1.
     */
    fun setCell(x: Int, y: Int, c: Int) = run { @Suppress("UNCHECKED_CAST") (cells as Array<ByteArray>)[y][x] = c.toByte() }

    /**
     * Stores true as 1 and false as 0, the only two values toString prints as digits.
     */
    fun setFlag(x: Int, y: Int, f: Boolean) = run { @Suppress("UNCHECKED_CAST") (cells as Array<ByteArray>)[y][x] = (if (f) 1 else 0).toByte() }

    /** 実行中のジョブを止めてから新しいジョブを開始する */
    override fun startJob(recyclerView: AutoScrollRecyclerView) {
        (cells as Job?)?.cancel()
        // Clearing first means that if launch throws, the field holds null rather than the already
        // cancelled job.
        cells = null
        // The ticker receives this object as well as the view, and the returned Job is kept so the
        // next start, stop or cancel can cancel it.
        cells = MageApplication.getInstance().appScope.launch(block = AutoScrollTicker(recyclerView, this))
    }

    override fun stopJob(recyclerView: AutoScrollRecyclerView) {
        (cells as Job?)?.cancel()
        // Nulling the field makes a repeated stop or cancel skip the cancel through the safe call.
        cells = null
    }

    /** 実行中のジョブを止めてから新しいジョブを開始する */
    override fun restartJob(recyclerView: AutoScrollRecyclerView) {
        (cells as Job?)?.cancel()
        cells = null
        // Same steps as startJob, so restarting while nothing runs just starts a ticker.
        cells = MageApplication.getInstance().appScope.launch(block = AutoScrollTicker(recyclerView, this))
    }

    override fun cancelJob() {
        (cells as Job?)?.cancel()
        cells = null
    }

    /**
     * Attaching and detaching leave the job alone; only the job methods start or stop it.
     */
    override fun onRecyclerAttached(recyclerView: AutoScrollRecyclerView) {
    }

    override fun onRecyclerDetached(recyclerView: AutoScrollRecyclerView) {
    }

    override fun toString(): String {
        // Only the grid form has a text layout; any other mode uses the default Object text.
        return when (mode) {
            0 -> {
                val w = width
                val h = height
                @Suppress("UNCHECKED_CAST")
                val arr = cells as Array<ByteArray>
                // The capacity reserves two characters per cell plus two; it is only an initial
                // size, and the builder grows as needed.
                val sb = StringBuilder(w * 2 * h + 2)
                for (y in 0 until h) {
                    val row = arr[y]
                    for (x in 0 until w) {
                        val c = row[x]
                        // Each cell takes two characters: 0 and 1 get a leading space, and any
                        // other byte becomes two spaces. A 2x1 grid holding 1 and 5 prints " 1  "
                        // and then a newline.
                        when (c) {
                            (0).toByte() -> sb.append(" 0")
                            (1).toByte() -> sb.append(" 1")
                            else -> sb.append("  ")
                        }
                    }
                    sb.append('\n')
                }
                sb.toString()
            }
            else -> super.toString()
        }
    }
}
