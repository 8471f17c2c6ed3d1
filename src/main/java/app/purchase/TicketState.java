/*
 * Three ticket availability states, none carrying extra data.
 */
package app.purchase;

public enum TicketState {
    NO_TICKET,
    TICKET_UNAVAILABLE,
    NO_OFFLINE_DATA
}
