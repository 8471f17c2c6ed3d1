package com.facebook.appevents;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.purchase.ApiErrorCode;
import app.state.CodedEnum;

/** Shrunk name of EnumUtils. */
public final class i_2 {

    private i_2() {
    }

    public static <X, Y> MediatorLiveData<Y> q(LiveData<X> source, Function<? super X, ? extends Y> mapper) {
        return EnumUtils.map(source, mapper);
    }

    public static <T extends CodedEnum> T x(Integer code, T[] values) {
        return EnumUtils.fromValue(code, values);
    }

    public static <T extends CodedEnum> T y(Integer code, T[] values) {
        return EnumUtils.fromCode(code, values);
    }

    public static ApiErrorCode i(String message) {
        return EnumUtils.apiErrorCodeOf(message);
    }
}
