/*
 * Coroutine body that turns the current scroll position into a boolean state and then records that
 * position for the next run. Each run checks the value against a 100 dp margin at both ends.
 * Between the margins it compares against the value the previous run stored, so the answer relies
 * on runs happening in order and sharing the same lastScrollValue state. create and invoke build a
 * fresh instance with the same three captured states and run its body once without suspending.
 */
package app.ui.components;

import android.util.TypedValue;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ScrollPositionObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScrollState scrollState;
    public final MutableState atEdge;
    public final MutableState lastScrollValue;

    public ScrollPositionObserver(ScrollState scrollState, MutableState atEdge, MutableState lastScrollValue, Continuation continuation) {
        super(2, continuation);
        this.scrollState = scrollState;
        this.atEdge = atEdge;
        this.lastScrollValue = lastScrollValue;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {

        return new ScrollPositionObserver(scrollState, atEdge, lastScrollValue, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScrollPositionObserver observer = (ScrollPositionObserver) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        observer.invokeSuspend(unit);
        return unit;
    }

    // Near the top the state is false, near the bottom true, otherwise true while scrolling up.
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        float f = 100;
        int convert = (int) com.applovin.impl.ViewHelpers.applyDimension(f, TypedValue.COMPLEX_UNIT_DIP);
        // The threshold is 100 dp in pixels. With a max value of 1000 and threshold t, positions from t to
        // 1000 - t fall to the direction check.
        int upperBound = this.scrollState.getMaxValue() - ((int) com.applovin.impl.ViewHelpers.applyDimension(f, TypedValue.COMPLEX_UNIT_DIP));
        if (this.scrollState.getValue() < convert) {
            this.atEdge.setValue(Boolean.FALSE);
        } else if (this.scrollState.getValue() > upperBound) {
            this.atEdge.setValue(Boolean.TRUE);
        } else {
            // lastScrollValue must hold a Number. Equal values, meaning no movement, give false.
            // For example, last 500 and now 480 gives true.
            this.atEdge.setValue(((Number) this.lastScrollValue.getValue()).intValue() > this.scrollState.getValue());
        }
        // Stored after the check, so the next run compares against this position.
        this.lastScrollValue.setValue(this.scrollState.getValue());
        return Unit.INSTANCE;
    }
}
