package app.content2;

import com.calvotor.mage2.generated.api.TermsOfServiceApi;

/**
 * Records on the server that one terms-of-service version was accepted.
 */
public final class AcceptTermsOfService extends m7.i_2 implements t7.k_2 {
    public final int $version;

    public AcceptTermsOfService(int version, k7.e continuation) {
        super(1, continuation);
        this.$version = version;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new AcceptTermsOfService(this.$version, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((AcceptTermsOfService) create((k7.e) completion)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(result);

        // The result is discarded, so a failure shows up only as an exception from this call.
        new TermsOfServiceApi().termsOfServiceAccept(this.$version);
        return f7.q_2.a;
    }
}
