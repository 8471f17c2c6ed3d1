/*
 * Unscrambles and shows a bitmap loaded for an ImageView, but only while the view's tag still
 * equals the url it was requested for. Without a cacheId the bitmap is shown as is. With one, a
 * 4x4 tile layout is taken from ImageUtils.blockCache, or else derived from a SeededRandom seeded
 * with the id and stored there and in ImageUtils.blockPositions. That layout is then used on the
 * main dispatcher to copy each source tile into its destination slot of a new bitmap.
 */
package app.imageload

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.widget.ImageView
import com.calvotor.mage2.app.MageApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object BitmapDisplayCallback : (ImageView, String, Long?, Bitmap) -> Unit {
    override fun invoke(v: ImageView, url: String, cacheId: Long?, b: Bitmap) {
        // Loaders set the tag to the url before loading, so a view that was reused for another url
        // in the meantime is left untouched.
        if (v.tag == url) {
            if (cacheId != null) {
                val id = cacheId

                // A layout already built for this id is reused instead of drawing new random
                // values.
                if (ImageUtils.blockCache.get(id) != null) {
                    ImageUtils.blockCache.get(id)?.let { ImageUtils.blockPositions = it }
                } else {
                    val rnd = SeededRandom()
                    // Only the low 32 bits of the id become the seed.
                    rnd.seed = id.toInt()

                    val blockList = ArrayList<Long>(10)
                    for (i in 0 until 16) {
                        blockList.add(rnd.nextLong())
                    }

                    // 乱数値の昇順に並べたときの元のインデックスがブロックの配置になる
                    val newBlockPositions = blockList.withIndex().sortedBy { it.value }.map { it.index }

                    // Entry k maps destination tile k to the source tile at column value % 4 and
                    // row value / 4; for example a value of 6 at index 0 means the top-left tile
                    // is copied from column 2, row 1.
                    val list = newBlockPositions.mapIndexed { ind, value ->
                        val rx = value % 4
                        val ry = value / 4
                        ind.toLong() to PointF(rx.toFloat(), ry.toFloat())
                    }.toMap()
                    ImageUtils.blockPositions = LinkedHashMap(list)

                    ImageUtils.blockCache[id] = ImageUtils.blockPositions
                }

                // Captured locally because another call may replace the shared blockPositions
                // before the coroutine runs.
                val positions = ImageUtils.blockPositions
                MageApplication.getInstance().appScope.launch(Dispatchers.Main) {
                    val width = b.width
                    val height = b.height

                    // Sizes are rounded down to multiples of 8 before splitting into quarters; a
                    // 1003 x 803 bitmap gives w 1000, h 800 and tiles of 250 x 200, and the 3 px
                    // right and bottom strips of the result stay transparent.
                    val w = width / 8 * 8
                    val h = height / 8 * 8

                    val aw = w / 4
                    val ah = h / 4

                    val arr: Array<Bitmap?> = arrayOfNulls(16)
                    for (i in 0 until 16) {
                        arr[i] = null
                    }

                    for (place in 0 until 16) {
                        // A destination with no layout entry keeps a null tile and is left blank
                        // when drawing.
                        val pos = positions.get(place.toLong()) ?: continue
                        arr[place] = Bitmap.createBitmap(
                            b,
                            (pos.x * aw).toInt(),
                            (pos.y * ah).toInt(),
                            aw,
                            ah
                        )
                    }

                    val new = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val can = Canvas(new)
                    arr.forEachIndexed { index, el ->
                        el?.let {
                            // The tile for a given index lands at column index % 4, row index / 4
                            // of the new bitmap.
                            can.drawBitmap(
                                el,
                                (index % 4 * aw).toFloat(),
                                (index / 4 * ah).toFloat(),
                                null
                            )
                        }
                    }
                    v.setImageBitmap(new)
                }
            } else {
                v.setImageBitmap(b)
            }
        }
    }
}
