/*
 * Favorite state coded 1 for none and 2 for favorite; no constant uses code 0.
 */
package app.comic.model;

import app.state.CodedEnum;

public enum FavoriteState implements CodedEnum {
    /** 非お気に入り */
    NONE(1),

    /** お気に入り */
    FAVORITE(2),
    ;

    public final int code;

    FavoriteState(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
