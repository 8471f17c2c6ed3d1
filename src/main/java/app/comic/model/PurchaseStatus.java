/*
 * Purchase status with codes 1 not purchased and priced, 2 not purchased but free, 3 purchased;
 * getCode returns the code.
 */
package app.comic.model;

import app.state.CodedEnum;

public enum PurchaseStatus implements CodedEnum {

    /**
     * 未購入（有料）
     */
    NOT_PURCHASED_PAY(1),

    /**
     * 未購入（無料）
     */
    NOT_PURCHASED_FREE(2),

    /**
     * 購入済み
     */
    PURCHASED(3),
    ;

    public final int code;

    PurchaseStatus(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
