// Stand-in for Firebase Performance Monitoring's OkHttp wrapper (com.google.firebase.perf.network),
// which is not served. No monitoring service is here, so the call runs unrecorded.
package com.google.firebase.perf.network;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
