/*
 * Campaign kind with codes 0 normal, 1 campaign, 2 special offer and 3 new; the code field and
 * getCode hold the same value.
 */
package app.comic.model;

import app.state.CodedEnum;

/**
 *  キャンペーン種別
 */
public enum CampaignType implements CodedEnum {

    /**
     * 通常値
     */
    NORMAL(0),

    /**
     * キャンペーン
     */
    CAMPAIGN(1),

    /**
     * 特別価格
     */
    SPECIAL_OFFER(2),

    /**
     * New
     */
    NEW(3),
    ;

    public final int code;

    CampaignType(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
