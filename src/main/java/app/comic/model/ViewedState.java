/*
 * Viewed state coded 0 not viewed and 1 viewed; same codes as ViewState under another type.
 */
package app.comic.model;

import app.state.CodedEnum;

/**
 * 閲覧状態
 */
public enum ViewedState implements CodedEnum {

    /**
     * 非閲覧
     */
    NOT_VIEWED(0),

    /**
     * 閲覧済
     */
    VIEWED(1),

    ;

    public final int code;

    ViewedState(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
