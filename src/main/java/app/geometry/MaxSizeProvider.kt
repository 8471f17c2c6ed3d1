/*
 * Resolves a square size from the display, using the longer screen side for both width and height.
 */
package app.geometry

import android.content.Context
import android.util.DisplayMetrics
import app.request.RequestContext

public class MaxSizeProvider(val context: Context) : DimensionResolver {
    override fun resolve(requestContext: RequestContext): Size {
        val displayMetrics: DisplayMetrics = this.context.resources.displayMetrics
        // For example, a 1080 by 2400 pixel display gives 2400, so the result is 2400 by 2400
        // pixels in either orientation.
        val max: Int = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val size = PixelDimension(max)
        return Size(size, size)
    }

    /**
     * Two providers are equal when their contexts are equal, which matches hashCode.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is MaxSizeProvider) {
            val context = other.context
            if (this.context == context) {
                return true
            }
        }
        return false
    }

    public override fun hashCode(): Int {
        return this.context.hashCode()
    }
}
