package app.request;

/** What a size resolver (app.geometry.DimensionResolver) is asked in, for the size of one image request. */
public interface RequestContext {
}
