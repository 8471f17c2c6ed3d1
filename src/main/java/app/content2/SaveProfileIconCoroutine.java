package app.content2;

import com.calvotor.mage2.generated.api.ProfileApi;

/**
 * Saves iconId through ProfileApi.saveProfileIcon. create keeps the same id, so a rerun sends the
 * same icon.
 */
public final class SaveProfileIconCoroutine extends m7.i_2 implements t7.k_2 {
    public final int iconId;

    public SaveProfileIconCoroutine(int i, k7.e continuation) {
        super(1, continuation);
        this.iconId = i;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new SaveProfileIconCoroutine(this.iconId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        SaveProfileIconCoroutine coroutine = (SaveProfileIconCoroutine) create((k7.e) obj);
        return coroutine.invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l7.a_2 suspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(obj);
        return new ProfileApi().saveProfileIcon(this.iconId);
    }
}
