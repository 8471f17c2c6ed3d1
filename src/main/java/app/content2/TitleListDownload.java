/*
 * Downloads a fixed zip file through HttpRequester, with 30L passed as its first argument, and
 * returns the body as bytes. A non-success status or a missing body becomes an IOException. Every
 * throwable is rethrown unchecked through sneakyThrow. The block has arity 2: a scope and a
 * continuation.
 */
package app.content2;

import java.io.IOException;

import app.state.HttpRequester;
import app.util3.ComposeUtil;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.ResultKt;

public final class TitleListDownload extends SuspendLambda implements Function2<Object, Object, Object> {
    public TitleListDownload(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TitleListDownload(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TitleListDownload) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            Response responseExecute = HttpRequester.request(30L, "https://cdn.comics.example/static/titles/dl/title_list.zip");
            if (responseExecute.isSuccessful()) {
                ResponseBody responseBodyBody = responseExecute.body();
                // A null body leaves the byte array null, which falls through to the IOException
                // below.
                byte[] bArrBytes = responseBodyBody != null ? responseBodyBody.bytes() : null;
                if (bArrBytes != null) {
                    return bArrBytes;
                }
                throw new IOException("Response body is null");
            }
            // The response is closed before the status error is thrown, which releases its
            // connection.
            responseExecute.close();
            throw new IOException(ComposeUtil.appendInt(responseExecute.code(), "Failed to download file: https://cdn.comics.example/static/titles/dl/title_list.zip, Status Code: "));
        } catch (Throwable thrown) {
            // Any throwable, whether from throwOnFailure, the request or the IOExceptions above,
            // leaves here with its original type and no wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
