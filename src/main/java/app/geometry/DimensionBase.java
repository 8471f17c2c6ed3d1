/*
 * Abstract base for DimensionResolver implementations that adds no members.
 */
package app.geometry;

public abstract class DimensionBase implements DimensionResolver {
}
