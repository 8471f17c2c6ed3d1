/*
 * What was granted: code 1 means points and code 2 a premium ticket; getCode returns that code.
 */
package app.comic.model;

import app.state.CodedEnum;

public enum PointTicketType implements CodedEnum {

    /**
     * ポイントが付与された場合
     */
    POINT(1),
    /**
     * プレミアムチケットが付与された場合
     */
    PREMIUM_TICKET(2),
    ;

    public final int code;

    PointTicketType(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
