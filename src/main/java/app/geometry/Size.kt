/*
 * Holds an immutable width and height pair of DimensionValue, compared by value.
 */
package app.geometry

import app.dimension.DimensionValue

public class Size {
    val width: DimensionValue
    val height: DimensionValue

    /**
     * Constructor.
     * @param width New width.
     * @param height New height.
     */
    public constructor(width: DimensionValue, height: DimensionValue) {
        this.width = width
        this.height = height
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Size) {
            return false
        }
        if (this.width != other.width) {
            return false
        }
        if (this.height != other.height) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        // Combines the two hashes as width * 31 + height, so swapping width and height usually
        // changes the hash.
        return this.width.hashCode() * 31 + this.height.hashCode()
    }

    public override fun toString(): String {
        return "Size(width=" + this.width + ", height=" + this.height + ")"
    }

    companion object {
        /**
         * ZERO holds UndefinedDimension.INSTANCE on both sides rather than a pixel value of zero.
         */
        @JvmField
        val ZERO = Size(UndefinedDimension.INSTANCE, UndefinedDimension.INSTANCE)
    }
}
