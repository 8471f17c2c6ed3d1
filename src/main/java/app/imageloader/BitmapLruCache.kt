package app.imageloader

import android.graphics.Bitmap
import android.util.LruCache

/** In-memory LRU of decoded bitmaps, sized in kilobytes. */
class BitmapLruCache(maxSizeKb: Int) : LruCache<String, Bitmap>(maxSizeKb) {
    override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount / 1024
}
