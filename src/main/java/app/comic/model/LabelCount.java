/*
 * Mutable label and count pair; fields default to null and 0.
 */
package app.comic.model;

public final class LabelCount {
    public int count;
    public String label;
}
