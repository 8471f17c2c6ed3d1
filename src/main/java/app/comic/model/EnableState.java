/*
 * On/off state coded 0 for DISABLE and 1 for ENABLE, returned by getCode.
 */
package app.comic.model;

import app.state.CodedEnum;

public enum EnableState implements CodedEnum {

    DISABLE(0),
    ENABLE(1),
    ;

    public final int code;

    EnableState(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
