package app.content2;

import com.calvotor.mage2.generated.api.ProfileApi;

import app.comic.model.ConsentResponse;

/**
 * Single-argument suspend lambda that saves a profile in which only the last argument varies.
 */
public final class SaveProfileFlagCoroutine extends lambdas.SuspendLambda implements functions.Function1 {
    public final ConsentResponse profileForm;

    public SaveProfileFlagCoroutine(ConsentResponse topXCountry, continuations.Continuation continuation) {
        super(1, continuation);
        this.profileForm = topXCountry;
    }

    @Override
    public final continuations.Continuation create(continuations.Continuation continuation) {
        return new SaveProfileFlagCoroutine(this.profileForm, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((SaveProfileFlagCoroutine) create((continuations.Continuation) obj)).invokeSuspend(basics.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingletons coroutineSuspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        results.ResultKt.throwOnFailure(obj);
        ProfileApi api = new ProfileApi();
        // Example: a code of 3 sends saveProfile(0, 0, "", "", 3). The nickname argument here is
        // always empty.
        return api.saveProfile(0, 0, "", "", this.profileForm.code);
    }
}
