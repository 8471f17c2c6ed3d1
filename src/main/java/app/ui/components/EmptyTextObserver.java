package app.ui.components;

import androidx.compose.runtime.MutableState;

import O8.D_2;
import f7.q_2;
import j0.h_2;
import k7.e;
import l7.a_2;
import m7.i_2;
import t7.n_2;

/**
 * Writes whether text is empty into isEmpty. The text is captured when the object is built, so new
 * text needs a new instance.
 */
public final class EmptyTextObserver extends i_2 implements n_2 {
    public final String text;
    public final MutableState isEmpty;

    public EmptyTextObserver(String text, MutableState isEmpty, e completion) {
        super(2, completion);
        this.text = text;
        this.isEmpty = isEmpty;
    }

    @Override
    public final e create(Object object, e continuation2) {

        // The copy keeps the same text and state, ignoring the value passed in.
        EmptyTextObserver observer = new EmptyTextObserver(this.text, this.isEmpty, continuation2);
        return observer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EmptyTextObserver observer = (EmptyTextObserver) create((D_2) obj, (e) obj2);
        q_2 unit = q_2.a;
        observer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        h_2.B(obj);
        // Only the empty string gives true. Whitespace gives false, and a null text throws here.
        if (this.text.length() == 0) {
            MutableState mutableState = (MutableState) this.isEmpty;
           mutableState.setValue(true);
        } else {
            MutableState mutableState2 = (MutableState) this.isEmpty;
            mutableState2.setValue(false);
        }

        return q_2.a;
    }


}
