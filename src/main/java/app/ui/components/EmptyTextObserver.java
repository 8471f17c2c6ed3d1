/*
 * Coroutine body that sets a Compose boolean state to whether a captured string is empty. create
 * copies the captured text and state into a fresh instance bound to the new continuation, and
 * invoke builds that instance and runs its body once. The body never suspends, so invoke always
 * returns Unit.
 */
package app.ui.components;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EmptyTextObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String text;
    public final MutableState isEmpty;

    public EmptyTextObserver(String text, MutableState isEmpty, Continuation completion) {
        super(2, completion);
        this.text = text;
        this.isEmpty = isEmpty;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation2) {

        return new EmptyTextObserver(this.text, this.isEmpty, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EmptyTextObserver observer = (EmptyTextObserver) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        observer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure, before any state is written.
        ResultKt.throwOnFailure(obj);
        // Only length zero counts as empty, so a string of spaces sets false.
        if (this.text.length() == 0) {
            this.isEmpty.setValue(true);
        } else {
            this.isEmpty.setValue(false);
        }

        return Unit.INSTANCE;
    }


}
