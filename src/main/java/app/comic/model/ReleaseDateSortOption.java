/*
 * Same two orders as a separate type, each holding its apiValue string "desc" or "asc".
 */
package app.comic.model;

public enum ReleaseDateSortOption {

    /**
     * 降順（新しい順）
     */
    RELEASE_DATE_DESC("desc"),

    /**
     * 昇順（古い順）
     */
    RELEASE_DATE_ASC("asc");

    public final String apiValue;

    ReleaseDateSortOption(String apiValue) {
        this.apiValue = apiValue;
    }
}
