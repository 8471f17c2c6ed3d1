package com.calvotor.mage2.model.sqlite.entity;

import java.util.Date;

/** A row of TitleTicketStatus: the title tickets held for one title and when they were shown and used. */
public class TitleTicketStatus {
    public Integer titleId;
    public Integer ticketCount;
    public Integer ticketType;
    public Date lastShowDate;
    public Date lastUsedDate;
    public Integer localNotificateStatus;
    public int id;
}
