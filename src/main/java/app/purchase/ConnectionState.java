/*
 * Enumerates exactly two connection states, ONLINE and OFFLINE, with no extra data.
 */
package app.purchase;

public enum ConnectionState {
    ONLINE,
    OFFLINE
}
