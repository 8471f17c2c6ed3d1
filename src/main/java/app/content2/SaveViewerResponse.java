/*
 * Stores a viewer response in the parameters database as a two-argument coroutine lambda.
 * invokeSuspend converts the GetViewerResponse with ViewerParametersMapper.fromResponse and
 * inserts the mapped value through viewerResponseStore.
 */
package app.content2;

import app.mapper.ViewerParametersMapper;

import com.calvotor.mage2.generated.model.GetViewerResponse;
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase;

public final class SaveViewerResponse extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ParametersDatabase database;
    public final GetViewerResponse response;

    public SaveViewerResponse(ParametersDatabase database, GetViewerResponse response, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.database = database;
        this.response = response;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The first argument is passed to create, which ignores it; only the second argument, the
        // continuation, is used.
        return ((SaveViewerResponse) this.create(p1, (kotlin.coroutines.Continuation)p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        // Mapping happens when the lambda runs, not when it is built, so the fields of response
        // are read at that moment.
        this.database.viewerResponseStore().insert(ViewerParametersMapper.fromResponse(this.response));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new SaveViewerResponse(this.database, this.response, completion);
    }
}
