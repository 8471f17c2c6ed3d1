package app.comic.model;

/**
 *【予約種類】
 */
public enum ReservationType {

    /**
     * 購入履歴タイトルの予約開始時
     */
    PURCHASED_HISTORY_TITLE_RESERVATION_START,

    /**
     * 購入履歴タイトルの配信開始時
     */
    PURCHASED_HISTORY_TITLE_DELIVERY_START,

    /**
     * 予約タイトルの配信開始時
     */
    RESERVED_TITLE_DELIVERY_START,

    /**
     * 値無し
     */
    NONE
}
