/*
 * Yes/no possibility coded 0 impossible and 1 possible, matching the code field returned by
 * getCode.
 */
package app.comic.model;

import app.state.CodedEnum;

public enum PossibilityState implements CodedEnum {

    /**
     * 不可能
     */
    IMPOSSIBLE(0),

    /**
     * 可能
     */
    POSSIBLE(1),
    ;

    public final int code;

    PossibilityState(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
