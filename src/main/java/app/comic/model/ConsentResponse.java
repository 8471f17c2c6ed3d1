/*
 * Consent answer coded 0 for DENY and 1 for ACCEPT, exposed through getCode.
 */
package app.comic.model;

import app.state.CodedEnum;

public enum ConsentResponse implements CodedEnum {

    DENY(0),
    ACCEPT(1),
    ;

    public final int code;

    ConsentResponse(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
