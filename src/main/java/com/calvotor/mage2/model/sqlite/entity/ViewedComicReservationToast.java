package com.calvotor.mage2.model.sqlite.entity;

import java.util.Date;

/** A row of the ViewedComicReservationToast table. */
public class ViewedComicReservationToast {
    public int comicId;
    public int type;
    public int titleId;
    public Date startDate;
}
