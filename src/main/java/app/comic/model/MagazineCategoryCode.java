/*
 * Magazine category codes; constants are not declared in code order and the codes skip values, so
 * code and ordinal differ. UNDEFINED uses code 0.
 */
package app.comic.model;

import app.state.CodedEnum;

public enum MagazineCategoryCode implements CodedEnum {

    /**
     * 未定義
     */
    UNDEFINED(0),

    /**
     * 01:オリジナル
     */
    ORIGINAL(1),


    /**
     * 04:グラビアアイドル
     */
    GRAVURE_IDLE(4),


    /**
     * 47:ライトノベル
     */
    LIGHT_NOVEL(47),

    /**
     * 48:記事
     */
    ARTICLE(48),

    /**
     * 少年週刊誌
     * 週刊少年マガジン
     */
    SYUUKAN_SYOUNEN_MAGAZINE(2),

    /**
     * 少年別冊
     * 別冊少年マガジン
     */
    BESSATSU_SYOUNEN_MAGAZINE(3),

    /**
     * 少年月刊誌
     * 月刊少年シリウス
     */
    GEKKAN_SYOUNEN_SIRIUS(8),

    /**
     * 少年月刊誌
     * 月刊少年マガジン
     */
    GEKKAN_SYOUNEN_MAGAZINE(10),

    /**
     * ヤングマガジン
     */
    YOUNG_MAGAZINE(13),

    /**
     * モーニング
     */
    MORNING(17),

    /**
     * アフタヌーン
     */
    AFTERNOON(19),

    /**
     * good!アフタヌーン
     */
    GOOD_AFTERNOON(20),
    ;


    /**
     * Fixed category code; for example ARTICLE has ordinal 4 but code 48, so lookups must use
     * code, not ordinal().
     */
    public final int code;

    MagazineCategoryCode(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
