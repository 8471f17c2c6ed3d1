package app.content2;

import com.calvotor.mage2.generated.api.PrivacyPolicyApi;

/**
 * Tells the server which privacy policy version the user accepted.
 */
public final class AcceptPrivacyPolicy extends m7.i_2 implements t7.k_2 {
    public final int $policyVersion;

    public AcceptPrivacyPolicy(int policyVersion, k7.e continuation) {
        super(1, continuation);
        this.$policyVersion = policyVersion;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new AcceptPrivacyPolicy(this.$policyVersion, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((AcceptPrivacyPolicy) create((k7.e) completion)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(result);

        // The API's return value is discarded, and the block ends with the same value either way.
        // Only a thrown error signals failure.
        new PrivacyPolicyApi().privacyPolicyAccept(this.$policyVersion);
        return f7.q_2.a;
    }
}
