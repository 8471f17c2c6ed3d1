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
    public int isViewed;
    public Integer isViewedLastPage;
    public Integer magazineId;
    public String magazineName;
    public int point;
    public String rentalFinishTime;
    public String shortIntroductionText;
    public String thumbnailImageUrl;
    public int isTicketRentalEnabled;
    public int titleId;
    public int viewingDirection;
    public String webThumbnailImageUrl;
    public int isViewEvdaNor;
    public int isSingleSaleEnabled;
}
