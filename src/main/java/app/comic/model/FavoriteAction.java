package app.comic.model;

/**
 * Carries no codes. Favorite and comment actions share this enum and differ only by constant.
 */
public enum FavoriteAction {

    // お気に入りオン。
    ON_FAVORITE,

    // お気に入りオフ。
    OFF_FAVORITE,

    // 雑誌のみお気に入り。
    ONLY_READ_MAGAZINE_FAVORITE,

    // コメント受付あり。
    ENABLE_COMMENT,

    // コメント受付切。
    DISABLE_COMMENT
}
