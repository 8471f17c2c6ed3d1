/*
 * Release date order carrying apiValue "desc" for newest first or "asc" for oldest first.
 */
package app.comic.model;

/**
 * 公開日の並び順
 */
public enum ReleaseDateSort {

    /**
     * 降順（新しい順）
     */
    RELEASE_DATE_DESC("desc"),

    /**
     * 昇順（古い順）
     */
    RELEASE_DATE_ASC("asc");

    public final String apiValue;

    ReleaseDateSort(String apiValue) {
        this.apiValue = apiValue;
    }
}
