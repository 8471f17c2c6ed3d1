/*
 * Gender codes: MALE 1, FEMALE 2, OTHER 3, NONE 0; NONE is declared last, so its ordinal is 3.
 */
package app.comic.model;

import app.state.CodedEnum;

public enum Gender implements CodedEnum {

    MALE(1), FEMALE(2), OTHER(3)

    , NONE(0)
    ;

    public final int code;

    Gender(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
