/*
 * Saves a new nickname through ProfileApi.saveProfile, carrying over one flag from the account
 * currently held by the given AccountRepository. It is a one-argument suspend lambda, and
 * invokeSuspend reads the repository's accountResult LiveData at the moment it runs, not when the
 * lambda is built, before returning the API result.
 */
package app.content2;

import com.calvotor.mage2.generated.api.ProfileApi;
import com.calvotor.mage2.generated.model.Account;

import app.state.Resource;

public final class SaveProfileCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final AccountRepository accountHolder;
    public final String nickname;

    public SaveProfileCoroutine(String str, AccountRepository accountViewModel, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.nickname = str;
        this.accountHolder = accountViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new SaveProfileCoroutine(this.nickname, this.accountHolder, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((SaveProfileCoroutine) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ProfileApi api = new ProfileApi();
        Account account = null;
        String userName = this.nickname;
        Resource resource = (Resource) this.accountHolder.accountResult.getValue();
        if (resource != null) {
            account = (Account) resource.data;
        }
        // With no Resource or no account data loaded yet the flag defaults to 1; otherwise it is
        // the account's isDisplayCountry value.
        int isSaveEmail = account != null ? account.isDisplayCountry() : 1;
        // The first three arguments are fixed at 0, 0 and an empty string; the nickname goes
        // fourth and the flag fifth.
        return api.saveProfile(0, 0, "", userName, isSaveEmail);
    }
}
