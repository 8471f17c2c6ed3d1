package app.content2;

import com.calvotor.mage2.generated.api.AccountApi;

/**
 * Fetches the account point flow for pointType and returns the result unchanged.
 */
public final class AccountPointFlowCoroutine extends m7.i_2 implements t7.k_2 {
    public final int pointType;

    public AccountPointFlowCoroutine(int i, k7.e continuation) {
        super(1, continuation);
        this.pointType = i;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new AccountPointFlowCoroutine(this.pointType, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        AccountPointFlowCoroutine coroutine = (AccountPointFlowCoroutine) create((k7.e) obj);
        return coroutine.invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l7.a_2 suspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(obj);
        // 100 is a fixed first argument. Only pointType varies between instances.
        return new AccountApi().getAccountPointFlow(100, this.pointType);
    }
}
