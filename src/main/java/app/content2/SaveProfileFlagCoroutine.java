/*
 * Saves one profile flag by sending the code of the given ConsentResponse through
 * ProfileApi.saveProfile. It is a one-argument suspend lambda: create copies the form onto a new
 * Continuation, invoke runs it, and invokeSuspend returns the API result.
 */
package app.content2;

import com.calvotor.mage2.generated.api.ProfileApi;

import app.comic.model.ConsentResponse;

public final class SaveProfileFlagCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final ConsentResponse profileForm;

    public SaveProfileFlagCoroutine(ConsentResponse topXCountry, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.profileForm = topXCountry;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new SaveProfileFlagCoroutine(this.profileForm, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((SaveProfileFlagCoroutine) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ProfileApi api = new ProfileApi();
        // Only the code field is sent, fifth, with 0, 0 and two empty strings elsewhere; a null
        // profileForm throws NullPointerException here.
        return api.saveProfile(0, 0, "", "", this.profileForm.code);
    }
}
