/*
 * Mutable holder for thirteen magazine columns, with an empty constructor and one that takes every
 * column by position.
 */
package com.calvotor.mage2.model.sqlite.entity;

import java.util.Date;

/** A row of the Magazine table. */
public class Magazine {
    public int magazineId;
    public int badge;
    public String coverImageUrl;
    public String description;
    /**
     * episodeIdList and hiatusTitleIdList are single String columns; nothing in this class splits
     * or parses them.
     */
    public String episodeIdList;
    public String hiatusTitleIdList;
    public String issueText;
    public int isSubscription;
    public int magazineCategoryId;
    public String magazineCategoryName;
    public int paidPoint;
    /**
     * releaseDate stays a String while updateAt below is a Date, so updateAt is the only field
     * here with a date type.
     */
    public String releaseDate;
    public Date updateAt;

    /**
     * Leaves the ints at 0 and every reference at null.
     */
    public Magazine() {
    }

    /** The columns in table order, as the queries read them. */
    public Magazine(int magazineId, int badge, String coverImageUrl, String description, String episodeIdList,
            String hiatusTitleIdList, String issueText, int isSubscription, int magazineCategoryId,
            String magazineCategoryName, int paidPoint, String releaseDate, Date updateAt) {
        this.magazineId = magazineId;
        this.badge = badge;
        this.coverImageUrl = coverImageUrl;
        this.description = description;
        this.episodeIdList = episodeIdList;
        this.hiatusTitleIdList = hiatusTitleIdList;
        this.issueText = issueText;
        this.isSubscription = isSubscription;
        this.magazineCategoryId = magazineCategoryId;
        this.magazineCategoryName = magazineCategoryName;
        this.paidPoint = paidPoint;
        this.releaseDate = releaseDate;
        this.updateAt = updateAt;
    }
}
