/*
 * Purchase state codes 1 to 5: not purchased, free, purchased, unreserved and reserved; codes
 * start at 1, so no constant maps to 0.
 */
package app.comic.model;

import app.state.CodedEnum;

public enum PurchaseState implements CodedEnum {

    /**
     * 未購入
     */
    NOT_PURCHASED(1),

    /**
     * 無料
     */
    FREE(2),

    /**
     * 購入済み
     */
    PURCHASED(3),

    /**
     * 未予約
     */
    UNRESERVED(4),

    /**
     * 予約済み
     */
    RESERVED(5),
    ;

    public final int code;

    PurchaseState(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
