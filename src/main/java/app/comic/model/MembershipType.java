/*
 * Subscription membership coded 1 for non-subscriber, 2 for subscriber and 3 for subscription
 * purchased, returned by getCode.
 */
package app.comic.model;

import app.state.CodedEnum;

public enum MembershipType implements CodedEnum {

    /**
     * サブスクライバーではない
     */
    NONE(1),

    /**
     * サブスクライバー
     */
    SUBSCRIBER(2),

    /**
     * サブスク購入済
     */
    CHARGED(3),
    ;

    public final int code;

    MembershipType(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
