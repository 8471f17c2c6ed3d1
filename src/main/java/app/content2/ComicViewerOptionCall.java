package app.content2;

import com.calvotor.mage2.generated.api.ComicApi;

import app.comic.model.PlanType;
import app.comic.model.ForceMasterMode;

/**
 * Viewer request by comic id with a caller-chosen viewer option. The plan code is fixed at 1.
 */
public final class ComicViewerOptionCall extends m7.i_2 implements t7.k_2 {
    public final int comicId;
    public final ForceMasterMode viewerOption;

    public ComicViewerOptionCall(int comicId, ForceMasterMode viewerOption, k7.e continuation) {
        super(1, continuation);
        f7.k_2 lookup = PlanType.lookup;
        this.comicId = comicId;
        this.viewerOption = viewerOption;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        f7.k_2 lookup = PlanType.lookup;
        return new ComicViewerOptionCall(this.comicId, this.viewerOption, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ComicViewerOptionCall) create((k7.e) obj)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j0.h_2.B(obj);
        ComicApi comicApi = new ComicApi();
        f7.k_2 lookup = PlanType.lookup;
        int code = this.viewerOption.code;
        // Uses the same fixed plan code and trailing 1 as the preview call. Only the viewer code
        // differs, taken from the option.
        return comicApi.comicViewer(this.comicId, 1, code, 1);
    }
}
