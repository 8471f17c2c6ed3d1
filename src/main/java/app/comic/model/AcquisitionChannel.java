/*
 * Enum of inflow channels, each carrying a fixed integer code that getCode returns through the
 * CodedEnum interface.
 */
package app.comic.model;

import app.state.CodedEnum;

/**
 * 流入経路
 */
public enum AcquisitionChannel implements CodedEnum {

    /**
     * 自然流入
     */
    ORGANIC(1),

    /**
     * 広告流入
     */
    AD(2),
    ;

    public final int code;

    AcquisitionChannel(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
