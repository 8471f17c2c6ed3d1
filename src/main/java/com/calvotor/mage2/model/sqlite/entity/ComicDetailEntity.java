/*
 * Plain mutable holder for eighteen comic-detail columns, with an empty constructor and one that
 * takes every column by position.
 */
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
    /**
     * discountPoint is a boxed Integer and can hold null; point above is a primitive and reads 0
     * when unset, and unboxing a null discountPoint throws.
     */
    public Integer discountPoint;
    public String campaignText;
    public Date updateAt;

    /**
     * Leaves every int at 0 and every reference, including discountPoint and updateAt, at null.
     */
    public ComicDetailEntity() {
    }

    /** The columns in table order, as the queries read them. */
    public ComicDetailEntity(int comicId, int titleId, String comicName, String volume, int publishedOrder, String coverImageUrl, int badge, int point, int isTrialReading, int isViewed, int viewingDirection, String volumeDetailText, String bonusOutlineText, String bonusDetailText, String contentsText, Integer discountPoint, String campaignText, Date updateAt) {
        // Copies the arguments by position without checking them. Several neighbouring parameters
        // share a type, so swapped arguments still compile.
        this.comicId = comicId;
        this.titleId = titleId;
        this.comicName = comicName;
        this.volume = volume;
        this.publishedOrder = publishedOrder;
        this.coverImageUrl = coverImageUrl;
        this.badge = badge;
        this.point = point;
        this.isTrialReading = isTrialReading;
        this.isViewed = isViewed;
        this.viewingDirection = viewingDirection;
        this.volumeDetailText = volumeDetailText;
        this.bonusOutlineText = bonusOutlineText;
        this.bonusDetailText = bonusDetailText;
        this.contentsText = contentsText;
        this.discountPoint = discountPoint;
        this.campaignText = campaignText;
        this.updateAt = updateAt;
    }
}
