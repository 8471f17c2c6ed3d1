/*
 * Plain enum with two kinds, EPISODE and COMIC, and no codes.
 */
package app.comic.model;

public enum ContentKindAlt {

    EPISODE,

    COMIC,
}
