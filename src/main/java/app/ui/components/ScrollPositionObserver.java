package app.ui.components;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.MutableState;

import O8.D_2;
import f7.q_2;
import j0.h_2;
import k7.e;
import l7.a_2;
import m7.i_2;
import t7.n_2;

/**
 * Runs its body once per invoke and returns unit. It never suspends.
 */
public final class ScrollPositionObserver extends i_2 implements n_2 {
    public final ScrollState scrollState;
    public final MutableState atEdge;
    public final MutableState lastScrollValue;

    public ScrollPositionObserver(ScrollState scrollState, MutableState atEdge, MutableState lastScrollValue, e continuation) {
        super(2, continuation);
        this.scrollState = scrollState;
        this.atEdge = atEdge;
        this.lastScrollValue = lastScrollValue;
    }

    @Override
    public final e create(Object value, e continuation) {

        return new ScrollPositionObserver(scrollState, atEdge, lastScrollValue, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScrollPositionObserver observer = (ScrollPositionObserver) create((D_2) obj, (e) obj2);
        q_2 unit = q_2.a;
        observer.invokeSuspend(unit);
        return unit;
    }

    // Near the top the state is false, near the bottom true, otherwise true while scrolling up.
    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        h_2.B(obj);
        float f = 100;
        int convert = (int) com.applovin.impl.L0_2.d(f, 1);
        // The threshold is L0_2.d(100, 1). With d at 1000 and threshold t, positions from t to
        // 1000 - t fall to the direction check.
        int upperBound = this.scrollState.d.getIntValue() - ((int) com.applovin.impl.L0_2.d(f, 1));
        if (this.scrollState.a.getIntValue() < convert) {
            this.atEdge.setValue(Boolean.FALSE);
        } else if (this.scrollState.a.getIntValue() > upperBound) {
            this.atEdge.setValue(Boolean.TRUE);
        } else {
            // True when the previous value is greater than the current one. Equal values give
            // false.
            this.atEdge.setValue(((Number) this.lastScrollValue.getValue()).intValue() > this.scrollState.a.getIntValue());
        }
        // Stored after the comparison, so the next run compares against this position.
        this.lastScrollValue.setValue(this.scrollState.a.getIntValue());
        return q_2.a;
    }
}
