// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump), which is not served.
// There is no consent service here: the consent state is kept in SharedPreferences and the form
// records consent when shown.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    /** One per application: a new process (or a test's new application) starts from what it stored. */
    public static synchronized ConsentInformation getConsentInformation(Context context) {
        Context application = context.getApplicationContext();
        if (consentInformation == null || consentInformation.context != application) {
            consentInformation = new ConsentInformation(application);
        }
        return consentInformation;
    }

    /** The form is local, so loading always succeeds. */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
                                       OnConsentFormLoadFailureListener onFailure) {
        onSuccess.onConsentFormLoadSuccess(new ConsentForm(getConsentInformation(context)));
    }
}
