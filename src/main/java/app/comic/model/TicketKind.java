/*
 * Ticket kinds coded 1 title ticket, 2 title ticket SP and 99 premium ticket; codes are not
 * contiguous, so ordinal 2 maps to 99.
 */
package app.comic.model;

import app.state.CodedEnum;

public enum TicketKind implements CodedEnum {

    /**
     * 単話チケット
     */
    TITLE_TICKET(1),

    /**
     * 単話チケットSP
     */
    TITLE_TICKET_SP(2),

    /**
     * プレミアムチケット
     */
    PREMIUM_TICKET(99),
    ;

    public final int code;

    TicketKind(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
