/*
 * Push message kinds for proto encoding; each constant holds a fixed wire number, with 0 for
 * UNKNOWN, returned by getNumber().
 */
package app.push.model;

import com.google.firebase.encoders.proto.ProtoEnum;

public enum MessageType implements ProtoEnum {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);
    
    public final int number;

    private MessageType(int i) {
        this.number = i;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
