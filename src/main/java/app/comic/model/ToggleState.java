/*
 * Feature switch coded 0 when disabled and 1 when enabled; getCode and the code field agree.
 */
package app.comic.model;

import app.state.CodedEnum;

/**
 * 機能のON/OFFのステータス。
 */
public enum ToggleState implements CodedEnum {

    /**
     * 機能を切る場合に使用。
     */
    DISABLED(0),
    /**
     * 機能を入れる場合に使用。
     */
    ENABLED(1);

    public final int code;

    ToggleState(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
