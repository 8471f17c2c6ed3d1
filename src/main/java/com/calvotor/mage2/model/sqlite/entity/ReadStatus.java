package com.calvotor.mage2.model.sqlite.entity;

import java.util.Date;

/** A row of the TitleDetailLastViewed table. */
public class ReadStatus {
    public Integer titleId;
    public Date viewedDate;
    public Date comicTabLastViewedDate;
    public int id;
}
