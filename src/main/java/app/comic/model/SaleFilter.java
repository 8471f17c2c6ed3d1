/*
 * Sale filter codes: 0 any, 1 normal, 2 special offer, 3 Google Play points, 4 new; unlike
 * CampaignType, NEW here is code 4.
 */
package app.comic.model;

import app.state.CodedEnum;

/**
 * セールフィルター
 */
public enum SaleFilter implements CodedEnum {

    /**
     * (指定なし)
     */
    ANY(0),

    /**
     * (通常)
     */
    NORMAL(1),

    /**
     * (特別価格)
     */
    SPECIAL_OFFER(2),

    /**
     * (Google Play ポイント対象)
     */
    GOOGLE_PLAY_POINT(3),

    /**
     * (New)
     */
    NEW(4),
    ;

    public final int code;

    SaleFilter(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
