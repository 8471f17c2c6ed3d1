/*
 * When passed true, this installs a CrashHandler as the default uncaught exception handler under
 * CrashHandler.lock, unless one is already installed. If the CrashShield feature check passes, it
 * sets the crash shield flag, may read stored crash report files and send the valid ones as one
 * request batch, and then sets ErrorUtils.enabled. The ThreadCheck feature is queried last.
 * Passing false does nothing.
 */
package app.viewmodel;

import android.util.Log;

import app.analytics.EntrySource;
import app.crash.CrashHandler;
import app.errorreport.ErrorUtils;
import app.instrument.CrashShieldState;
import app.instrument.Request2;
import app.instrument.ThreadUtils;
import app.sort.CrashFileFilter;
import app.util.AsyncImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The library role that the shrinker merged into SwitchFunction: the Facebook SDK's feature check
 * callback (o_2) that installs its crash handler, sends the crash shield reports and starts its
 * thread check. The served SDK runs its own; nothing in the app builds this, so it stands aside
 * here and stays out of the build.
 */
public final class SwitchFunctionLibraries implements com.facebook.internal.o_2 {

    public final int mapperType;

    public SwitchFunctionLibraries(int mapperType) {
        this.mapperType = mapperType;
    }

    @Override
    public void a(boolean enabled) {
        if (enabled) {
            synchronized (CrashHandler.lock) {
                com.facebook.o_2 sdk = com.facebook.o_2.a_5;
                if (com.facebook.C_2.b()) {
                    EntrySource.start();
                }
                // The lock makes the null check and the install one step, so a second enabled call
                // only logs a warning and never replaces the installed handler.
                if (CrashHandler.instance != null) {
                    Log.w("r0.a", "Already enabled!");
                } else {
                    // The previous default handler is handed to the new CrashHandler before it is
                    // installed in its place.
                    Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                    CrashHandler.instance = new CrashHandler(defaultUncaughtExceptionHandler);
                    Thread.UncaughtExceptionHandler newHandler = CrashHandler.instance;
                    Thread.setDefaultUncaughtExceptionHandler(newHandler);
                }
            }
            com.facebook.internal.r_2 crashShieldManager = com.facebook.internal.r_2.a;
            if (com.facebook.internal.r_2.b(com.facebook.internal.p_2.CrashShield)) {
                CrashShieldState.enabled = true;
                // Report files are gathered only when C_2.b() is true and I_2.y() is false;
                // otherwise only the two flags get set.
                if (com.facebook.C_2.b() && !com.facebook.internal.I_2.y()) {
                    File dir = ThreadUtils.getCrashDir();
                    ArrayList reports;
                    // With no crash directory, or when listFiles returns null, the list stays
                    // empty and nothing is sent.
                    if (dir == null) {
                        reports = new ArrayList();
                    } else {
                        File[] files = dir.listFiles(new CrashFileFilter(5));
                        if (files == null) {
                            files = new File[0];
                        }
                        reports = new ArrayList<>();
                        int length = files.length;
                        for (int i = 0; i < length; ++i) {
                            File file = files[i];
                            Request2 report = AsyncImage.readReport(file);
                            // Only reports whose isValid is true are queued; a report whose body
                            // can't be built is skipped, and the rest still go.
                            if (report.isValid()) {
                                JSONObject body = new JSONObject();
                                try {
                                    body.put("crash_shield", report.toString());
                                    String tag = com.facebook.u.j;
                                    // The request path is the value of o_2.b() followed by
                                    // /instruments, so a value of x gives x/instruments; the
                                    // report's string form goes in under crash_shield.
                                    reports.add(EntrySource.newRequest(
                                            null,
                                            String.format("%s/instruments", Arrays.copyOf(
                                                    new Object[]{com.facebook.o_2.b()}, 1)),
                                            body,
                                            new com.facebook.b_2(report, 1)
                                    ));
                                } catch (JSONException e) {
                                    // ignore
                                }
                            }
                        }
                    }
                    // All gathered reports go together in one w_2, which I_2.G receives before v_2
                    // runs it on the executor from o_2.c().
                    if (!reports.isEmpty()) {
                        com.facebook.w_2 batch = new com.facebook.w_2(reports);
                        String batchTag = com.facebook.u.j;
                        com.facebook.internal.I_2.G(batch);
                        new com.facebook.v_2(batch).executeOnExecutor(
                                com.facebook.o_2.c(),
                                new Void[0]
                        );
                    }
                }
                // This is set once the CrashShield check passes, even when the upload step above
                // was skipped.
                ErrorUtils.enabled = true;
            }
            // This runs whether or not the CrashShield check passed.
            com.facebook.internal.r_2 threadCheckManager = com.facebook.internal.r_2.a;
            com.facebook.internal.r_2.b(com.facebook.internal.p_2.ThreadCheck);
        }
    }
}
