package app.state;

/**
 * An enum whose constants carry a fixed numeric code (the value the server and the database use),
 * which need not match the ordinal.
 */
public interface CodedEnum {
    int getCode();
}
