package app.comic.model;

/**
 * 期間の単位
 */
public enum PeriodUnit {

    /**
     * 年
     */
    YEAR,

    /**
     * 月
     */
    MONTH,
    /**
     * Only YEAR and MONTH exist. No code or length is attached to either.
     */
    ;
}
