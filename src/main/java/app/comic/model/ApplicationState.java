/*
 * Application state with codes 0 for not applicable, 1 for open to apply and 2 for already
 * applied, returned by getCode.
 */
package app.comic.model;

import app.state.CodedEnum;

public enum ApplicationState implements CodedEnum {

    /**
     * 該当なし
     */
    NOT_APPLICABLE(0),

    /**
     * 申込前
     */
    APPLICABLE(1),

    /**
     * 申込済み
     */
    APPLIED(2),
    ;

    public final int code;

    ApplicationState(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
