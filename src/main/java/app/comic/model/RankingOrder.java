/*
 * Ranking sort order coded 1 for newest first and 2 for popularity, returned by getCode.
 */
package app.comic.model;

import app.state.CodedEnum;

public enum RankingOrder implements CodedEnum {

    /**
     * 新着順
     */
    NEWEST(1),

    /**
     * 人気順
     */
    POPULARITY(2),
    ;

    public final int code;

    RankingOrder(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
