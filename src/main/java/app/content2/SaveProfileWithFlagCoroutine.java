/*
 * Coroutine block that holds a nickname and a ConsentResponse. On each invoke it makes a fresh
 * copy bound to the caller's continuation and runs it. The run builds a ProfileApi and returns its
 * saveProfile answer unchanged.
 */
package app.content2;

import com.calvotor.mage2.generated.api.ProfileApi;

import app.comic.model.ConsentResponse;

/**
 * Sends nickname and profile.code through ProfileApi.saveProfile and returns the call's result.
 */
public final class SaveProfileWithFlagCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final String nickname;
    public final ConsentResponse profile;

    public SaveProfileWithFlagCoroutine(String str, ConsentResponse profile, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.nickname = str;
        this.profile = profile;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        // The copy shares the same profile reference rather than a copy of it, so a change to
        // profile.code before the run shows in the request.
        ConsentResponse profile = this.profile;
        return new SaveProfileWithFlagCoroutine(this.nickname, profile, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        SaveProfileWithFlagCoroutine coroutine = (SaveProfileWithFlagCoroutine) create((kotlin.coroutines.Continuation) obj);
        return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows only when the resumed value is a failure. invoke always passes
        // Unit, so on that path it returns and the request goes ahead.
        kotlin.ResultKt.throwOnFailure(obj);
        ProfileApi api = new ProfileApi();
        ConsentResponse profile = this.profile;
        // The two leading zeros and the empty string are fixed. A null profile throws
        // NullPointerException here.
        return api.saveProfile(0, 0, this.nickname, "", profile.code);
    }
}
