package app.content2;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import app.state.HttpRequester;

/**
 * create always builds copies with arity 2, ignoring the value this instance got.
 */
public final class MaintenanceStatusCall extends m7.i_2 implements t7.n_2 {
    public MaintenanceStatusCall(int arity, k7.e continuation) {
        super(arity, continuation);
    }

    @Override
    public final k7.e create(Object obj, k7.e continuation) {
        return new MaintenanceStatusCall(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MaintenanceStatusCall) create(obj, (k7.e) obj2)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j0.h_2.B(obj);
        Response response = null;
        // Fetches the maintenance notice; any failure yields null.
        try {
            OkHttpClient client = HttpRequester.client;
            response = HttpRequester.request(30L, "https://cdn.service.example/static/maintenance/index.txt");
        } catch (Throwable th) {
        }
        return response;
    }
}
