package androidx.media;

/** Keeps what a media browser service sends to a result (Result's constructor is package-private). */
public class ResultProbe<T> extends MediaBrowserServiceCompat.Result<T> {
    public T sent;
    public int sends;

    public ResultProbe() {
        super("probe");
    }

    @Override
    void onResultSent(T result) {
        sent = result;
        sends++;
    }
}
