package com.calvotor.mage2.model.sqlite.entity;

/** A row of the AccountPaidTitleId table. */
public class AccountPaidTitleIdEntity {
    public int titleId;

    public AccountPaidTitleIdEntity() {
    }

    public AccountPaidTitleIdEntity(int titleId) {
        this.titleId = titleId;
    }
}
