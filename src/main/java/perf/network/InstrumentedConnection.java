/*
 * Wraps an HttpURLConnection and mirrors its calls while filling a RequestMetrics record. Most
 * accessors first run recordRequestMethod, which stamps the request start once and sets the HTTP
 * method; response accessors then record the code and content type, and streams come back wrapped
 * in InstrumentedInputStream or InstrumentedOutputStream carrying the same metrics and timer. On a
 * caught IOException L0_2.q is given the timer and metrics before the exception is rethrown.
 * requestStartTime and responseStartTime use -1 to mean not yet recorded.
 */
package perf.network;

import app.parcel.RequestMetrics;
import com.applovin.impl.L0_2;
import com.google.firebase.perf.util.Timer;
import perf.logging.PerfLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class InstrumentedConnection {

    public static final PerfLogger LOGGER = PerfLogger.getInstance();

    public final HttpURLConnection connection;
    public final RequestMetrics metrics;
    public final Timer timer;

    /**
     * Set once from timer.b after timer.f(), by connect or recordRequestMethod, whichever comes
     * first.
     */
    public long requestStartTime = -1;
    /**
     * Set once from timer.c() by the first call to getResponseCode or getResponseMessage.
     */
    public long responseStartTime = -1;

    public InstrumentedConnection(HttpURLConnection delegate, Timer timer, RequestMetrics metrics) {
        connection = delegate;
        this.metrics = metrics;
        this.timer = timer;
        // The URL is recorded at construction, so metrics carry it even if no other method is
        // called.
        metrics.setUrl(delegate.getURL().toString());
    }

    public final void connect() throws IOException {
        if (requestStartTime == -1) {
            timer.f();
            requestStartTime = timer.b;
            metrics.setRequestStartTimeUs(requestStartTime);
        }
        // Only connect's own failure is caught; the start stamp above is kept even if the
        // connection fails.
        try {
            connection.connect();
        } catch (IOException e) {
            L0_2.q(timer, metrics, metrics);
            throw e;
        }
    }

    public final Object getContent() throws IOException {
        Timer timer = this.timer;
        recordRequestMethod();
        HttpURLConnection connection = this.connection;
        // getResponseCode runs before the try, so its IOException propagates without reaching
        // L0_2.q.
        metrics.setResponseCode(connection.getResponseCode());
        try {
            final Object contentObj = connection.getContent();
            // For a stream result metrics are left open and handed to the wrapping stream; any
            // other content completes metrics here with content type, length and the timer.c()
            // value as response time.
            if (contentObj instanceof InputStream) {
                metrics.setResponseContentType(connection.getContentType());
                return new InstrumentedInputStream((InputStream) contentObj, metrics, timer);
            }

            metrics.setResponseContentType(connection.getContentType());
            metrics.setResponsePayloadBytes(connection.getContentLength());
            metrics.setResponseTimeUs(timer.c());
            metrics.complete();
            return contentObj;
        } catch (IOException e) {
            L0_2.q(timer, metrics, metrics);
            throw e;
        }
    }

    public final Object getContentWithTypes(Class[] types) throws IOException {
        Timer timer = this.timer;
        recordRequestMethod();
        HttpURLConnection connection = this.connection;
        metrics.setResponseCode(connection.getResponseCode());
        try {
            // Same flow as getContent, but the requested content types are passed through to
            // HttpURLConnection.getContent(Class[]).
            final Object contentObj = connection.getContent(types);
            if (contentObj instanceof InputStream) {
                metrics.setResponseContentType(connection.getContentType());
                return new InstrumentedInputStream((InputStream) contentObj, metrics, timer);
            }

            metrics.setResponseContentType(connection.getContentType());
            metrics.setResponsePayloadBytes(connection.getContentLength());
            metrics.setResponseTimeUs(timer.c());
            metrics.complete();
            return contentObj;
        } catch (IOException e) {
            L0_2.q(timer, metrics, metrics);
            throw e;
        }
    }

    public final InputStream getErrorStream() {
        HttpURLConnection connection = this.connection;
        RequestMetrics metrics = this.metrics;
        recordRequestMethod();
        // A failing response code is logged and not rethrown, so this method declares no
        // IOException; a null error stream is returned as null.
        try {
            metrics.setResponseCode(connection.getResponseCode());
        } catch (IOException e) {
            LOGGER.warn("IOException thrown trying to obtain the response code");
        }
        final InputStream errStream = connection.getErrorStream();
        if (errStream != null) {
            return new InstrumentedInputStream(errStream, metrics, timer);
        } else {
            return errStream;
        }
    }

    public final InputStream getInputStream() throws IOException {
        Timer timer = this.timer;
        recordRequestMethod();
        HttpURLConnection connection = this.connection;
        metrics.setResponseCode(connection.getResponseCode());
        // Code and content type are read before the stream and outside the try, so their failures
        // skip L0_2.q.
        metrics.setResponseContentType(connection.getContentType());
        try {
            final InputStream stream = connection.getInputStream();
            if (stream != null) {
                return new InstrumentedInputStream(stream, metrics, timer);
            } else {
                return stream;
            }
        } catch (IOException e) {
            L0_2.q(timer, metrics, metrics);
            throw e;
        }
    }

    /**
     * equals, hashCode and toString all forward to the wrapped connection.
     */
    public boolean equals(Object obj) {
        return connection.equals(obj);
    }

    public final OutputStream getOutputStream() throws IOException {
        Timer timer = this.timer;
        RequestMetrics metrics = this.metrics;
        // This method records no method or start time; it only wraps the stream with the shared
        // metrics and timer.
        try {
            final OutputStream stream = connection.getOutputStream();
            if (stream != null) {
                return new InstrumentedOutputStream(stream, metrics, timer);
            } else {
                return stream;
            }
        } catch (IOException e) {
            L0_2.q(timer, metrics, metrics);
            throw e;
        }
    }

    public final int getResponseCode() throws IOException {
        recordRequestMethod();
        // The response start is stamped on the first call only, before the code is read; later
        // calls keep that first value.
        if (responseStartTime == -1) {
            responseStartTime = timer.c();
            metrics.timing.setTimeToResponseInitiatedUs(responseStartTime);
        }
        final RequestMetrics metrics = this.metrics;
        try {
            final int code = connection.getResponseCode();
            metrics.setResponseCode(code);
            return code;
        } catch (IOException e) {
            L0_2.q(timer, metrics, metrics);
            throw e;
        }
    }

    public final String getResponseMessage() throws IOException {
        HttpURLConnection connection = this.connection;
        recordRequestMethod();
        if (responseStartTime == -1) {
            responseStartTime = timer.c();
            metrics.timing.setTimeToResponseInitiatedUs(responseStartTime);
        }
        final RequestMetrics metrics = this.metrics;
        try {
            final String message = connection.getResponseMessage();
            // The code is read again after the message so metrics hold it even when only the
            // message is asked for.
            metrics.setResponseCode(connection.getResponseCode());
            return message;
        } catch (IOException e) {
            L0_2.q(timer, metrics, metrics);
            throw e;
        }
    }

    public int hashCode() {
        return connection.hashCode();
    }

    /**
     * Stamps the request start if still -1, then records the method: the connection's own method
     * when not null, else POST when output is enabled, else GET. Example: a null method with
     * getDoOutput() true records POST.
     */
    public final void recordRequestMethod() {
        if (this.requestStartTime == -1) {
            Timer timer = this.timer;
            timer.f();
            requestStartTime = timer.b;
            metrics.setRequestStartTimeUs(requestStartTime);
        }
        final HttpURLConnection connection = this.connection;
        final String method = connection.getRequestMethod();
        if (method != null) {
            metrics.setHttpMethod(method);
        } else if (connection.getDoOutput()) {
            metrics.setHttpMethod("POST");
        } else {
            metrics.setHttpMethod("GET");
        }
    }

    public String toString() {
        return connection.toString();
    }
}
