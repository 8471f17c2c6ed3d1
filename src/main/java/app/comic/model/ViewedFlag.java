/*
 * Read flag coded 0 for unread and 1 for read, exposed via getCode.
 */
package app.comic.model;

import app.state.CodedEnum;

public enum ViewedFlag implements CodedEnum {

    /** 未読 */
    NOT_VIEWED(0),

    /** 既読 */
    VIEWED(1),
    ;

    public final int code;

    ViewedFlag(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
