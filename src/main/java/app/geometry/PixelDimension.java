/*
 * A positive pixel count as a DimensionValue, compared and hashed by its int value and printed as
 * the bare number, so 24 prints as "24".
 */
package app.geometry;

import app.dimension.DimensionValue;

public final class PixelDimension extends DimensionValue {
    public final int value;

    public PixelDimension(int i) {
        this.value = i;
        // Zero and negatives are rejected, so new PixelDimension(0) throws and no instance is
        // returned.
        if (i <= 0) {
            throw new IllegalArgumentException("px must be > 0.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof PixelDimension) && this.value == ((PixelDimension) obj).value;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
