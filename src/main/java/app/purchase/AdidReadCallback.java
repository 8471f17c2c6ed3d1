package app.purchase;

import com.adjust.sdk.OnAdidReadListener;

public final class AdidReadCallback implements OnAdidReadListener {

    public final O8.l_2 continuation;

    public AdidReadCallback(O8.l_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onAdidRead(String str) {
        O8.l_2 continuation = this.continuation;
        // Resumes only while the continuation is active; otherwise the adid is dropped.
        if (continuation.isActive()) {
            continuation.resumeWith(str);
        }
    }
}
