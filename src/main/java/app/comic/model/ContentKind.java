package app.comic.model;

/**
 * Carries no codes. Values are told apart only by constant and order.
 */
public enum ContentKind {

    // 話を指定。
    EPISODE,

    // コミックを指定。
    COMIC,
}
