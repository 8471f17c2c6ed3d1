package com.calvotor.mage2.model.sqlite.entity;

import java.util.Date;

/** A row of the ComicDetail table. */
public class ComicDetailEntity {
    public int comicId;
    public int titleId;
    public String comicName;
    public String volume;
    public int publishedOrder;
    public String coverImageUrl;
    public int badge;
    public int point;
    public int isTrialReading;
    public int isViewed;
    public int viewingDirection;
    public String volumeDetailText;
    public String bonusOutlineText;
    public String bonusDetailText;
    public String contentsText;
    public Integer discountPoint;
    public String campaignText;
    public Date updateAt;
}
