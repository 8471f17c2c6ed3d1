/*
 * Final pair of a numeric code and a message, stored unchecked.
 */
package app.comic.model;

public final class StatusMessage {

    public final int code;
    public final String message;

    public StatusMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
