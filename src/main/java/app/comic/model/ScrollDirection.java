/*
 * Scroll direction coded 0 unspecified, 1 horizontal and 2 vertical; getCode returns the code.
 */
package app.comic.model;

import app.state.CodedEnum;

/**
 * スクロールの方向
 */
public enum ScrollDirection implements CodedEnum {

    UNSPECIFIED(0),
    HORIZONTAL(1),
    VERTICAL(2),
    ;

    public final int code;

    ScrollDirection(final int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
