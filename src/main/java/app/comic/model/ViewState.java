/*
 * Viewing state coded 0 not viewed and 1 viewed, returned by getCode.
 */
package app.comic.model;

import app.state.CodedEnum;

/**
 *  閲覧状態
 */
public enum ViewState implements CodedEnum {

    /** 非閲覧 */
    NOT_VIEW(0),

    /** 閲覧済 */
    VIEW(1),
    ;

    public final int code;

    ViewState(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
