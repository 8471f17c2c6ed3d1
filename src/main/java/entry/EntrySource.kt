package entry

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.InputStream

/**
 * The image decoder of the app's image cache: turns a cached or downloaded stream into a bitmap,
 * subsampled by powers of two so that it still covers the requested size.
 */
class EntrySource(val kind: Int) {
    companion object {
        @JvmStatic
        fun decodeBitmap(input: InputStream, size: Pair<Int, Int>?): Bitmap? {
            if (size == null) {
                return BitmapFactory.decodeStream(input)
            }
            val bytes = input.readBytes()
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
            var sample = 1
            while (bounds.outWidth / (sample * 2) >= size.first &&
                bounds.outHeight / (sample * 2) >= size.second
            ) {
                sample *= 2
            }
            val options = BitmapFactory.Options().apply { inSampleSize = sample }
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        }
    }
}
