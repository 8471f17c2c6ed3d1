/*
 * Point status codes 0 to 3, from empty to point-back, available only through the code field.
 */
package app.comic.model;

public enum PointStatus {

    /**
     * 空
     */
    EMPTY(0),

    /**
     * ポイントが無い場合
     */
    NOT_EXIST(1),

    /**
     * ポイントが不足した場合
     */
    NOT_REACHED(2),

    /**
     * ポイント戻しあり
     */
    POINT_BACK(3),
    ;

    public final int code;

    PointStatus(int code) {
        this.code = code;
    }
}
