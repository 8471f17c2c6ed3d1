package com.calvotor.mage2.model.sqlite.entity;

import java.util.Date;

/** A row of the PermanentImageCacheMeta table. */
public class PermanentImageCacheMeta {
    public String url;
    public String path;
    public Integer size;
    public Date created;
    public Date expired;
    public int priority;
    public int id;
}
