/*
 * Three episode categories, each with a fixed integer code from 0 to 2.
 */
package app.purchase;

public enum EpisodeCategory {
    ANY(0),
    RECOMMEND(1),
    PURCHASED_EPISODE(2);

    public static final kotlin.Lazy lazyLookup = kotlin.LazyKt.lazy(AppValueProvider.genreList);
    public final int code;

    EpisodeCategory(int code) {
        this.code = code;
    }
}
