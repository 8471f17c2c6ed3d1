package app.content2;

import app.mapper.ViewerParametersMapper;

import com.calvotor.mage2.generated.model.GetViewerResponse;
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase;

/**
 * Maps a viewer response to parameters and inserts them into the parameters database.
 */
public final class SaveViewerResponse extends m7.i_2 implements t7.n_2 {
    public final ParametersDatabase database;
    public final GetViewerResponse response;

    public SaveViewerResponse(ParametersDatabase database, GetViewerResponse response, k7.e completion) {
        super(2, completion);
        this.database = database;
        this.response = response;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((SaveViewerResponse) this.create(p1, (k7.e)p2)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public Object invokeSuspend(Object $result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B($result);
        // Mapping happens when this body runs, not at construction. create passes the same
        // response reference along.
        this.database.getParametersDao().insert(ViewerParametersMapper.fromResponse(this.response));
        return f7.q_2.a;
    }

    @Override
    public final k7.e create(Object value, k7.e completion) {
        return new SaveViewerResponse(this.database, this.response, completion);
    }
}
