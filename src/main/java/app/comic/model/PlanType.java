/*
 * Plan kinds coded 1 basic and 2 trial; lookup is a static Lazy built from PlanTypeLookupFactory.
 */
package app.comic.model;

import kotlin.Lazy;
import app.util.helpers.AppUtils;

public enum PlanType {

    /** 通常 */
    BASIC(1),

    /** お試し */
    TRIAL(2),
    ;
    public static final Lazy lookup = AppUtils.createUnsafeLazy(PlanTypeLookupFactory.INSTANCE);

    public final int code;

    PlanType(int code) {
        this.code = code;
    }
}
