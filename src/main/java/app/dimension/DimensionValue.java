package app.dimension;

/**
 * One side of an image size: a number of pixels (app.geometry.PixelDimension) or undefined
 * (app.geometry.UndefinedDimension).
 */
public abstract class DimensionValue {
}
