package app.geometry;

import app.request.RequestContext;

public final class DefaultDimensionResolver implements DimensionResolver {
    @Override
    public final Object resolve(RequestContext requestContext) {
        return Size2.ZERO;
    }

    @Override
    public final int hashCode() {
        return Size2.ZERO.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof DefaultDimensionResolver) && Size2.ZERO.equals(Size2.ZERO);
    }
}
