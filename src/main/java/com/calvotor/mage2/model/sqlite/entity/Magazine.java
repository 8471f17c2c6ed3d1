package com.calvotor.mage2.model.sqlite.entity;

import java.util.Date;

/** A row of the Magazine table. */
public class Magazine {
    public int magazineId;
    public int badge;
    public String coverImageUrl;
    public String description;
    public String episodeIdList;
    public String hiatusTitleIdList;
    public String issueText;
    public int isSubscription;
    public int magazineCategoryId;
    public String magazineCategoryName;
    public int paidPoint;
    public String releaseDate;
    public Date updateAt;
}
