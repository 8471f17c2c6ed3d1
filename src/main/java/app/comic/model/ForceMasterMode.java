/*
 * Master-data fetch mode: code 0 means no forced fetch, code 1 forces the master data to be
 * fetched; getCode returns the code.
 */
package app.comic.model;

import app.state.CodedEnum;

/**
 * マスターデータ取得モード
 */
public enum ForceMasterMode implements CodedEnum {

    /**
     * 強制取得しない
     */
    NONE(0),

    /**
     * マスターを強制取得する
     */
    FORCE_MASTER(1),
    ;

    public final int code;

    ForceMasterMode(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
