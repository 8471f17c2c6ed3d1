package com.calvotor.mage2.model.sqlite.entity;

/** A row of the TitleName table. */
public class TitleName {
    public int titleId;
    public String titleName;

    public TitleName() {
    }

    public TitleName(int titleId, String titleName) {
        this.titleId = titleId;
        this.titleName = titleName;
    }
}
