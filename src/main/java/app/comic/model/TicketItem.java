package app.comic.model;

import com.calvotor.mage2.generated.model.TicketDetail;

public final class TicketItem {

    public final int type;
    public final int quantity;
    public final TicketDetail detail;

    /**
     * Only type goes through ValueChecks.requireSet. quantity and detail are stored as given.
     */
    public TicketItem(int type, int quantity, TicketDetail detail) {
        ValueChecks.requireSet(type, "type");
        this.type = type;
        this.quantity = quantity;
        this.detail = detail;
    }
}
