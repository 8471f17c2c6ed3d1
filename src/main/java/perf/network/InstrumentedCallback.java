/*
 * Wraps an OkHttp Callback so each asynchronous call reports request metrics before the wrapped
 * callback runs. The constructor builds a fresh RequestMetrics from the RequestConfig and keeps
 * the start time it is given.
 */
package perf.network;

import app.parcel.RequestMetrics;
import com.applovin.impl.L0_2;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.util.Timer;
import perf.config.RequestConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public final class InstrumentedCallback implements Callback {

    public final Callback delegate;
    public final RequestMetrics metrics;
    public final long requestStartMicros;
    public final Timer timer;

    public InstrumentedCallback(Callback callback, RequestConfig requestConfig, Timer timer, long requestStartMicros) {
        delegate = callback;
        metrics = new RequestMetrics(requestConfig);
        this.requestStartMicros = requestStartMicros;
        this.timer = timer;
    }

    @Override
    public final void onFailure(final Call call, final IOException ex) {
        // On failure the request URL and method are copied into metrics only when present; then
        // the start time is set and L0_2.q receives the timer and metrics before the delegate is
        // told.
        final Request request = call.request();
        if (request != null) {
            final HttpUrl urlObj = request.url();
            if (urlObj != null) {
                metrics.setUrl(urlObj.url().toString());
            }
            final String method = request.method();
            if (method != null) {
                metrics.setHttpMethod(method);
            }
        }
        metrics.setRequestStartTimeUs(requestStartMicros);
        L0_2.q(timer, metrics, metrics);
        delegate.onFailure(call, ex);
    }

    @Override
    public final void onResponse(final Call call, final Response response) throws IOException {
        // On success the timer.c() value is passed as the end time to sendNetworkMetric with the
        // response, and the delegate runs only after that call.
        final long endTime = timer.c();
        FirebasePerfOkHttpClient.sendNetworkMetric(response, metrics, requestStartMicros, endTime);
        delegate.onResponse(call, response);
    }
}
