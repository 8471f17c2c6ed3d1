// Stand-in for Firebase Performance Monitoring's trace (com.google.firebase.perf.metrics), which is
// not served. The app's parcel creator rebuilds it from a parcel holding its name.
package com.google.firebase.perf.metrics;

import android.os.Parcel;

public class Trace {

    private final String name;

    public Trace(Parcel parcel, boolean isDataOnly) {
        name = parcel.readString();
    }
}
