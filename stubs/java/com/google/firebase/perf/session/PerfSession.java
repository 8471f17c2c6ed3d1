// Stand-in for Firebase Performance Monitoring's session (com.google.firebase.perf.session), which
// is not served. The app's parcel creator rebuilds it from a parcel holding its id.
package com.google.firebase.perf.session;

import android.os.Parcel;

public class PerfSession {

    private final String sessionId;

    public PerfSession(Parcel parcel) {
        sessionId = parcel.readString();
    }
}
