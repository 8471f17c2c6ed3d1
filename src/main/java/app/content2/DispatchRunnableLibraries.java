/*
 * Holds an int selector and two untyped operands, all fixed at construction, and its run method
 * switches on the selector to one action that casts the operands to the types that branch expects.
 * Nothing is shared between branches but these three final fields, so an instance can be posted to
 * any executor or thread and run there. A selector from 2 to 21 picks its own branch. Any other
 * value, including 0, 1 or a negative one, falls to the default branch.
 */
package app.content2;

import android.app.Activity;
import android.content.Intent;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.concurrent.futures.AbstractResolvableFuture;

import com.five_corp.ad.AdLoader;
import com.tapjoy.TJCorePlacement;
import com.tapjoy.TJCurrency;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJOfferwallDiscoverView;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJSetUserIDListener;
import com.tapjoy.TJTaskHandler;
import com.tapjoy.TapjoyPluginAPI;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;

/**
 * The library roles that the shrinker merged into DispatchRunnable as its cases 2 to 21 and its
 * default branch: Firebase components' deferred providers and provider sets, Firebase's thread
 * factory and futures, the Tapjoy and Five ad SDKs' callbacks, and Crashlytics' non-fatal event
 * and user id writes. The libraries run their own; nothing in the app builds these cases, so they
 * stand aside here and stay out of the build.
 */
public final class DispatchRunnableLibraries implements Runnable {

    /**
     * Picks the branch at run time. It never changes after construction, so running the same
     * instance twice repeats the same action.
     */
    public final int switching_field;

    /**
     * Cast anew in each branch. An object of the wrong type fails only when run is called, with a
     * ClassCastException.
     */
    public final Object first;

    public final Object second;

    public DispatchRunnableLibraries(int i, Object obj, Object obj2) {
        this.switching_field = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 2: {
                r2.n_2 provider = (r2.n_2) this.first;
                R2.b_2 value = (R2.b_2) this.second;
                // The check is by reference against the static value d. Once b has been replaced,
                // any later run of this branch throws, so the replacement happens at most once.
                if (provider.b == r2.n_2.d) {
                    R2.a_2 handler;
                    // Inside the provider's lock, handler a is taken and cleared and b is set
                    // together. handler.b is then called after the lock is released, so the
                    // callback never runs while holding the provider's monitor.
                    synchronized (provider) {
                        handler = provider.a;
                        provider.a = null;
                        provider.b = value;
                    }
                    handler.b(value);
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
            }
            case 3: {
                r2.m_2 providerSet = (r2.m_2) this.first;
                R2.b_2 value = (R2.b_2) this.second;
                synchronized (providerSet) {
                    // While b is still null, the value itself is queued in a. Once b exists, the
                    // value's get() result goes straight into b. The lock keeps each add
                    // consistent with whichever list is current.
                    if (providerSet.b == null) {
                        providerSet.a.add(value);
                    } else {
                        providerSet.b.add(value.get());
                    }
                }
                return;
            }
            case 4: {
                s2.a_2 factory = (s2.a_2) this.first;
                // The priority and the optional StrictMode policy are applied to the current
                // thread before the wrapped Runnable starts, so that runnable runs under both.
                // Moving them after the call would leave it unaffected.
                android.os.Process.setThreadPriority(factory.d);
                StrictMode.ThreadPolicy threadPolicy = factory.f;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) this.second).run();
                return;
            }
            case 5: {
                Callable callable = (Callable) this.first;
                AbstractResolvableFuture future = (s2.g_2) ((com.amazon.aps.ads.util.adview.j_2) this.second).b;
                try {
                    // A normal return resolves the future through i. Any Exception from call()
                    // goes to j instead. Errors are not caught and propagate out of run.
                    future.i(callable.call());
                    return;
                } catch (Exception e) {
                    future.j(e);
                    return;
                }
            }
            case 6: {
                TJCorePlacement corePlacement = (TJCorePlacement) this.first;
                corePlacement.b((TJPlacement) this.second);
                return;
            }
            case 7: {
                TJCorePlacement corePlacement = (TJCorePlacement) this.first;
                corePlacement.a((Intent) this.second);
                return;
            }
            case 8: {
                TJCurrency currency = (TJCurrency) this.first;
                currency.a((TJGetCurrencyBalanceListener) this.second);
                return;
            }
            case 9:
                ((TJOfferwallDiscoverView) this.first).a((String) this.second);
                return;
            case 10:
                TapjoyPluginAPI.a((Activity) this.first, (DisplayMetrics) this.second);
                return;
            case 11:
                ((com.tapjoy.c0_2) this.first).a((TJError) this.second);
                return;
            case 12:
                ((com.tapjoy.c0_2) this.first).a((TJTaskHandler) this.second);
                return;
            case 13:
                com.tapjoy.internal.d1_2.a((com.tapjoy.internal.f2_2) this.first, (com.tapjoy.b0_2) this.second);
                return;
            case 14:
                com.tapjoy.internal.s1_2.a((String) this.first, (TJSetUserIDListener) this.second);
                return;
            case 15:
                AdLoader.a((AdLoader.CollectSignalCallback) this.first, (com.five_corp.ad.internal.s_2) this.second);
                return;
            case 16:
                ((com.five_corp.ad.f_2) this.first).a((com.five_corp.ad.internal.soundstate.a_2) this.second);
                return;
            case 17:
                ((x2.l_2) this.first).c((String) this.second, (Boolean) false);
                return;
            case 18: {
                x2.l_2 core = ((x2.p_2) this.first).g;
                Thread thread = Thread.currentThread();
                long now = System.currentTimeMillis();
                x2.r_2 handler = core.n;
                // The event is dropped only when handler n exists and its g flag reads true. A
                // null handler lets the write proceed.
                if (handler == null || !handler.g.get()) {
                    // Integer division truncates, so 12,999 ms becomes 12 s.
                    long timestampSeconds = now / 1000L;
                    String sessionId = core.e();
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics",
                                "Tried to write a non-fatal exception while no session was open.", null);
                    } else {
                        D2.e writer = core.m;
                        String message = "Persisting non-fatal event for session ".concat(sessionId);
                        // Level 2 is Log.VERBOSE, so the message is built in all cases but logged
                        // only when verbose logging is enabled for that tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", message, null);
                        }
                        writer.x(timestampSeconds, thread, (Throwable) this.second, sessionId, "error", false);
                    }
                }
                return;
            }
            case 19: {
                x2.p_2 owner = (x2.p_2) this.first;
                String text = (String) this.second;
                D2.e store = owner.g.d;
                String trimmed = z2.d_2.a(1024, text);
                AtomicMarkableReference reference = (AtomicMarkableReference) store.j;
                // Comparing and setting happen under the reference's own monitor. An equal value,
                // where two nulls also count as equal, returns early, leaving the reference and
                // its mark untouched and scheduling nothing.
                synchronized (reference) {
                    String current = (String) ((AtomicMarkableReference) store.j).getReference();
                    if (trimmed == null ? current == null : trimmed.equals(current)) {
                        return;
                    }
                    ((AtomicMarkableReference) store.j).set(trimmed, true);
                }
                ((y2.d_2) store.f).b.a(new com.unity3d.services.ads.gmascar.managers.a_2(store, 13));
                return;
            }
            case 20:
                ((com.five_corp.ad.internal.C_2) this.first).a((com.five_corp.ad.internal.context.l_2) this.second);
                return;
            case 21:
                ((com.five_corp.ad.internal.ad.o_2) this.first).a((com.five_corp.ad.internal.view.L_2) this.second);
                return;
            default: {
                D2.e store = (D2.e) this.first;
                ((z2.g_2) store.d).i((String) store.c, (List) this.second);
                return;
            }
        }
    }
}
