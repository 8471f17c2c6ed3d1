/*
 * Turns a RequestContext into a size, returned as an Object.
 */
package app.geometry;

import app.request.RequestContext;

public interface DimensionResolver {
    Object resolve(RequestContext requestcontext);
}
