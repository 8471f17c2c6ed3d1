package com.facebook.appevents;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import org.json.JSONException;
import org.json.JSONObject;

import app.purchase.ApiErrorCode;
import app.state.CodedEnum;

/**
 * The app's lookups that the shrinker moved into this package: an enum constant by its code, the
 * server error of a failed request, and a LiveData mapped through a function.
 */
public final class EnumUtils {

    private EnumUtils() {
    }

    /** The constant whose code is the given one, or null when the code is null or unknown. */
    public static <T extends CodedEnum> T fromCode(Integer code, T[] values) {
        if (code == null) {
            return null;
        }
        for (T value : values) {
            if (value.getCode() == code) {
                return value;
            }
        }
        return null;
    }

    public static <T extends CodedEnum> T fromValue(Integer code, T[] values) {
        return fromCode(code, values);
    }

    /**
     * The error named by the "response_code" of a failed request's message (JSON from the server);
     * COMMON_NETWORK_ERROR when the message holds none or an unknown one.
     */
    public static ApiErrorCode apiErrorCodeOf(String message) {
        if (message != null) {
            try {
                int code = new JSONObject(message).getInt("response_code");
                for (ApiErrorCode error : ApiErrorCode.values()) {
                    if (error.code == code) {
                        return error;
                    }
                }
            } catch (JSONException e) {
                // Not a server error message: the common error below.
            }
        }
        return ApiErrorCode.COMMON_NETWORK_ERROR;
    }

    /** A LiveData holding mapper's result for each value of source, as Transformations.map. */
    public static <X, Y> MediatorLiveData<Y> map(LiveData<X> source, Function<? super X, ? extends Y> mapper) {
        MediatorLiveData<Y> result = new MediatorLiveData<>();
        result.addSource(source, value -> result.setValue(mapper.apply(value)));
        return result;
    }
}
