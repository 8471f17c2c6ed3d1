package app.comic.model;

import enums.EnumSupport;

import com.calvotor.mage2.generated.model.TicketDetail;

public final class TicketItem {

    public final int type;
    public final int quantity;
    public final TicketDetail detail;

    /**
     * Only type goes through EnumSupport.checkNotNull. quantity and detail are stored as given.
     */
    public TicketItem(int type, int quantity, TicketDetail detail) {
        EnumSupport.checkNotNull(type, "type");
        this.type = type;
        this.quantity = quantity;
        this.detail = detail;
    }
}
