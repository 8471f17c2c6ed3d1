/*
 * Wraps an Apache ResponseHandler so metrics are filled and completed before the wrapped handler
 * sees the response. The timer.c() value becomes the response time, and the status code is always
 * recorded.
 */
package perf.network;

import app.parcel.RequestMetrics;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public final class InstrumentedResponseHandler implements ResponseHandler {

    public final ResponseHandler delegate;
    public final Timer timer;
    public final RequestMetrics metrics;

    public InstrumentedResponseHandler(ResponseHandler delegate, Timer timer, RequestMetrics metrics) {
        this.delegate = delegate;
        this.timer = timer;
        this.metrics = metrics;
    }

    @Override
    public final Object handleResponse(HttpResponse response) throws IOException {
        metrics.setResponseTimeUs(timer.c());
        metrics.setResponseCode(response.getStatusLine().getStatusCode());

        // Length and content type are set only when ResponseHeaders returns a value, leaving
        // metrics unchanged for missing headers.
        final Long headerValue = ResponseHeaders.contentLength(response);
        if (headerValue != null) {
            metrics.setResponsePayloadBytes(headerValue);
        }
        final String contentType = ResponseHeaders.contentType(response);
        if (contentType != null) {
            metrics.setResponseContentType(contentType);
        }
        // complete() runs before delegation, so an exception from the delegate does not stop the
        // record.
        metrics.complete();
        return delegate.handleResponse(response);
    }
}
