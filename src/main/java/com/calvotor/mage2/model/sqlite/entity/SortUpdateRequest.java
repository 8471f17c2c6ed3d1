package com.calvotor.mage2.model.sqlite.entity;

/** A row of the TitleComicSort table. */
public class SortUpdateRequest {
    public Integer titleId;
    public Integer titleComicSort;
    public int id;
}
