package app.content2;

import com.calvotor.mage2.generated.api.ProfileApi;

import app.comic.model.ConsentResponse;

/**
 * Sends nickname and profile.code through ProfileApi.saveProfile and returns the call's result.
 */
public final class SaveProfileCoroutine2 extends m7.i_2 implements t7.k_2 {
    public final String nickname;
    public final ConsentResponse profile;

    public SaveProfileCoroutine2(String str, ConsentResponse profile, k7.e continuation) {
        super(1, continuation);
        this.nickname = str;
        this.profile = profile;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        ConsentResponse profile = this.profile;
        return new SaveProfileCoroutine2(this.nickname, profile, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        SaveProfileCoroutine2 coroutine = (SaveProfileCoroutine2) create((k7.e) obj);
        return coroutine.invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l7.a_2 suspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(obj);
        ProfileApi api = new ProfileApi();
        ConsentResponse profile = this.profile;
        // The two leading zeros and the empty string are fixed. A null profile throws
        // NullPointerException here.
        return api.saveProfile(0, 0, this.nickname, "", profile.code);
    }
}
