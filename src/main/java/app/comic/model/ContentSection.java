/*
 * Plain enum of five content sections without integer codes; ordinal follows declaration order.
 */
package app.comic.model;

public enum ContentSection {

    EPISODE,

    COMIC,

    COMIC_EPISODE,

    COMIC_SHARE,

    TRIAL,
}
