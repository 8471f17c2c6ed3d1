/*
 * Singleton DimensionValue shared through INSTANCE, whose toString gives the label
 * Dimension.Undefined.
 */
package app.geometry;

import app.dimension.DimensionValue;

public final class UndefinedDimension extends DimensionValue {
    public static final UndefinedDimension INSTANCE = new UndefinedDimension();

    @Override
    public final String toString() {
        return "Dimension.Undefined";
    }
}
