/*
 * Link presentation kinds coded 1 button, 2 link and 3 no link, via getCode.
 */
package app.comic.model;

import app.state.CodedEnum;

public enum LinkType implements CodedEnum {

    BUTTON(1),
    LINK(2),
    NO_LINK(3),
    ;

    public final int code;

    LinkType(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
