/*
 * Stores the arguments of one ConfirmDialogContent call so that call can be run again later with a
 * fresh Composer. The constructor copies every argument into a final field, and invoke replays the
 * call using those fields. The Composer is the only value supplied at invoke time, as its first
 * argument.
 */
package app.evdanor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.comic.model.PointStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class EpisodeItemLambda extends Lambda implements Function2 {
    public final String text;
    public final PointStatus pointStatus;
    public final String subText;
    public final String detailText;
    public final int count;
    public final boolean isEnabled;
    public final BaseConfirmDialog dialog;
    public final Modifier modifier;
    /**
     * Changed-flag mask from the stored call, reused unchanged each time invoke runs.
     */
    public final int changed;

    public EpisodeItemLambda(String text, PointStatus pointStatus, String subText, String detailText, int count,
            boolean isEnabled, BaseConfirmDialog dialog, Modifier modifier, int changed) {
        // Arity 2 matches Function2: invoke receives the Composer first and ignores its second
        // argument.
        super(2);
        this.text = text;
        this.pointStatus = pointStatus;
        this.subText = subText;
        this.detailText = detailText;
        this.count = count;
        this.isEnabled = isEnabled;
        this.dialog = dialog;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // Sets the lowest bit of the stored mask and passes the result through updateChangedFlags
        // before it reaches ConfirmDialogContent.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ConfirmDialogContentKt.ConfirmDialogContent(text, pointStatus, subText, detailText, count, isEnabled, dialog,
                modifier, composer, changedFlags);
        // Returns the Kotlin Unit singleton, since a Function2 that returns Unit must still yield
        // an object.
        return Unit.INSTANCE;
    }
}
