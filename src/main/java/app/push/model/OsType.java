/*
 * Client platform values for proto encoding; getNumber() returns each constant's fixed number, 0
 * meaning unknown.
 */
package app.push.model;

import com.google.firebase.encoders.proto.ProtoEnum;

public enum OsType implements ProtoEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);
    
    public final int number;

    private OsType(int i) {
        this.number = i;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
