// Stand-in for the UMP consent SDK's consent form (com.google.android.ump), which is not served.
// Showing the form stores consent as obtained, then reports the dismissal.
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    private final ConsentInformation consentInformation;

    ConsentForm(ConsentInformation consentInformation) {
        this.consentInformation = consentInformation;
    }

    public void show(Activity activity, OnConsentFormDismissedListener onDismissed) {
        consentInformation.setStatus(ConsentInformation.STATUS_OBTAINED);
        onDismissed.onConsentFormDismissed(null);
    }
}
