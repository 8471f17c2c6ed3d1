/*
 * Two-argument suspend lambda that fetches a fixed maintenance text file over HTTP through
 * HttpRequester. It returns the raw OkHttp Response, or null. Its first invoke argument is
 * ignored; only the continuation is used.
 */
package app.content2;

import okhttp3.Response;

import app.state.HttpRequester;

public final class MaintenanceStatusCall extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public MaintenanceStatusCall(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The incoming object is dropped and the arity is fixed at 2, so every copy behaves the
        // same.
        return new MaintenanceStatusCall(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MaintenanceStatusCall) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Starting from null lets the empty catch fall through to the same return without an extra
        // branch.
        Response response = null;
        // Fetches the maintenance notice; any failure yields null.
        try {
            response = HttpRequester.request(30L, "https://cdn.service.example/static/maintenance/index.txt");
        } catch (Throwable th) {
        }
        return response;
    }
}
