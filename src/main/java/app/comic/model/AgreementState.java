/*
 * Agreement state with codes 0 for not agreed and 1 for agreed, returned by getCode.
 */
package app.comic.model;

import app.state.CodedEnum;

public enum AgreementState implements CodedEnum {

    /** 未承諾 */
    NOT_AGREE(0),

    /** 承諾済み */
    AGREE(1)
    ;

    public final int code;

    AgreementState(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
