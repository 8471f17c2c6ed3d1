/*
 * Serialization stage coded 1 ongoing, 2 completed and 3 one-shot; getCode returns the code field.
 */
package app.comic.model;

import app.state.CodedEnum;

public enum ReadingStage implements CodedEnum {

    /** 連載中 */
    SERIALIZATION(1),

    /** 完結 */
    COMPLETION(2),

    /** 読み切り */
    READING_OUT(3);

    public final int code;

    ReadingStage(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
