/*
 * Mutable holder for twenty-two episode columns, with an empty constructor and one that takes
 * every column by position.
 */
package com.calvotor.mage2.model.sqlite.entity;

/** A row of the Episode table. */
public class EpisodeEntity {
    public int id;
    public int badge;
    public int bonusPoint;
    public String volume;
    public String episodeName;
    public String featuredText;
    public String firstPageImageUrl;
    public int episodeIndex;
    /**
     * isViewed is a primitive int, while isViewedLastPage just below is a boxed Integer. Only
     * isViewedLastPage can be null, and unboxing it without a check throws when it is.
     */
    public int isViewed;
    public Integer isViewedLastPage;
    /**
     * magazineId can be null as well, while titleId further down is a primitive and reads 0 when
     * unset.
     */
    public Integer magazineId;
    public String magazineName;
    public int point;
    /**
     * rentalFinishTime is held as a String, not a Date, so no date conversion happens on this
     * field.
     */
    public String rentalFinishTime;
    public String shortIntroductionText;
    public String thumbnailImageUrl;
    public int isTicketRentalEnabled;
    public int titleId;
    public int viewingDirection;
    public String webThumbnailImageUrl;
    public int isViewEvdaNor;
    public int isSingleSaleEnabled;

    /**
     * Leaves the ints at 0 and every reference, including both boxed Integers, at null.
     */
    public EpisodeEntity() {
    }

    /** The columns in table order, as the queries read them. */
    public EpisodeEntity(int id, int badge, int bonusPoint, String volume, String episodeName, String featuredText, String firstPageImageUrl, int episodeIndex, int isViewed, Integer isViewedLastPage, Integer magazineId, String magazineName, int point, String rentalFinishTime, String shortIntroductionText, String thumbnailImageUrl, int isTicketRentalEnabled, int titleId, int viewingDirection, String webThumbnailImageUrl, int isViewEvdaNor, int isSingleSaleEnabled) {
        // Copies the twenty-two arguments in order, without checking or converting any of them.
        this.id = id;
        this.badge = badge;
        this.bonusPoint = bonusPoint;
        this.volume = volume;
        this.episodeName = episodeName;
        this.featuredText = featuredText;
        this.firstPageImageUrl = firstPageImageUrl;
        this.episodeIndex = episodeIndex;
        this.isViewed = isViewed;
        this.isViewedLastPage = isViewedLastPage;
        this.magazineId = magazineId;
        this.magazineName = magazineName;
        this.point = point;
        this.rentalFinishTime = rentalFinishTime;
        this.shortIntroductionText = shortIntroductionText;
        this.thumbnailImageUrl = thumbnailImageUrl;
        this.isTicketRentalEnabled = isTicketRentalEnabled;
        this.titleId = titleId;
        this.viewingDirection = viewingDirection;
        this.webThumbnailImageUrl = webThumbnailImageUrl;
        this.isViewEvdaNor = isViewEvdaNor;
        this.isSingleSaleEnabled = isSingleSaleEnabled;
    }
}
