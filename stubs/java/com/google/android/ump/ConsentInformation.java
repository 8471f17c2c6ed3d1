// Stand-in for the UMP consent SDK's consent information (com.google.android.ump), which is not
// served. Keeps the consent status in SharedPreferences and answers from it.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    static final int STATUS_REQUIRED = 2;
    static final int STATUS_OBTAINED = 3;

    final Context context;
    /** The updates asked for, as the consent service would count them. */
    public int updateRequests;
    /** How long the service takes to answer an update; only a test's own call sets it. */
    public long answerDelayMillis;
    private final SharedPreferences prefs;

    ConsentInformation(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }

    /**
     * With no consent service, the update is the stored status: REQUIRED until a form was shown. The
     * answer comes later on the main thread, as the service's does.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        updateRequests++;
        if (!prefs.contains("status")) {
            prefs.edit().putInt("status", STATUS_REQUIRED).apply();
        }
        new Handler(Looper.getMainLooper()).postDelayed(onSuccess::onConsentInfoUpdateSuccess, answerDelayMillis);
    }

    /** The stored status: unknown (0) before the first update, then REQUIRED (2) or OBTAINED (3). */
    public int getConsentStatus() {
        return prefs.getInt("status", 0);
    }

    void setStatus(int status) {
        prefs.edit().putInt("status", status).apply();
    }
}
