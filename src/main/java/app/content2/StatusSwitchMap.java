/*
 * Holds a table from LoadState ordinal to switch case number, sized to the enum's constant count.
 * Only ordinal 0 is mapped, to case 1; every other entry stays 0.
 */
package app.content2;

import app.state.LoadState;

public abstract class StatusSwitchMap {
    // Ordinal lookup table for switches over LoadState
    public static final int[] $SwitchMap$app$state$LoadState;

    static {
        int[] ordinals = new int[LoadState.values().length];
        try {
            ordinals[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$state$LoadState = ordinals;
    }
}
