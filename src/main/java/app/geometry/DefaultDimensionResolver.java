/*
 * A resolver that ignores its request and yields Size.ZERO on every call; any two instances
 * compare equal and share the hash of Size.ZERO.
 */
package app.geometry;

import app.request.RequestContext;

public final class DefaultDimensionResolver implements DimensionResolver {
    @Override
    public final Object resolve(RequestContext requestContext) {
        return Size.ZERO;
    }

    @Override
    public final int hashCode() {
        return Size.ZERO.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof DefaultDimensionResolver) && Size.ZERO.equals(Size.ZERO);
    }
}
