/*
 * Final start and end pair; the constructor does not check their order.
 */
package app.comic.model;

/**
 * 開始・終了を示す数値のペア。
 */
public final class IntRange {

    /** 開始値 */
    public final int start;

    /** 終了値 */
    public final int end;

    public IntRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
