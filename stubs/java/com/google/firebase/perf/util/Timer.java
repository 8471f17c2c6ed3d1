// Stand-in for Firebase Performance Monitoring's timer (com.google.firebase.perf.util), which is not
// served. b is the wall-clock start in microseconds; c() gives the microseconds elapsed since it.
package com.google.firebase.perf.util;

import android.os.SystemClock;
import java.util.concurrent.TimeUnit;

public class Timer {

    public long b;
    private long startElapsedMicros;

    public Timer() {
        f();
    }

    public Timer(long wallMicros, long elapsedMicros) {
        b = wallMicros;
        startElapsedMicros = elapsedMicros;
    }

    /** Restarts the timer now. */
    public void f() {
        b = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        startElapsedMicros = TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos());
    }

    /** Microseconds since the start. */
    public long c() {
        return TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos()) - startElapsedMicros;
    }
}
