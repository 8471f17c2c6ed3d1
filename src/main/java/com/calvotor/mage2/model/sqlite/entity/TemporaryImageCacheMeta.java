package com.calvotor.mage2.model.sqlite.entity;

/** A row of the TemporaryImageCacheMeta table. */
public class TemporaryImageCacheMeta {
    public String url;
    public String path;
    public Integer size;
    public int id;
}
