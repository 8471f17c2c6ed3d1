package app.content2;

import com.calvotor.mage2.generated.api.ComicApi;

import app.comic.model.PlanType;
import app.comic.model.ForceMasterMode;

/**
 * Viewer request by title id, sending the plan code and the viewer option code taken from the
 * enums.
 */
public final class ComicViewerCall extends m7.i_2 implements t7.k_2 {
    public final PlanType comicOption;
    public final int titleId;
    public final ForceMasterMode viewerOption;

    public ComicViewerCall(int titleId, PlanType comicOption, ForceMasterMode viewerOption, k7.e continuation) {
        super(1, continuation);
        this.titleId = titleId;
        this.comicOption = comicOption;
        this.viewerOption = viewerOption;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new ComicViewerCall(this.titleId, this.comicOption, this.viewerOption, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ComicViewerCall) create((k7.e) obj)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j0.h_2.B(obj);
        ComicApi comicApi = new ComicApi();
        int code = this.comicOption.code;
        int viewerCode = this.viewerOption.code;
        // The last argument is fixed at 0 here. The preview and option calls pass 1 and use a
        // comic id instead.
        return comicApi.comicViewer(this.titleId, code, viewerCode, 0);
    }
}
