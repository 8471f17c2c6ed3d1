/*
 * Named pairs of a size and a margin value, fixed per constant and read directly.
 */
package app.ui.components;

public enum SpacingPreset {
    COMMON_SIZE_ADJUST(0, 0), TOP_HISTORY(90, 12);

    public final int sizeValue;
    public final int marginValue;

    SpacingPreset(int sizeValue, int marginValue) {
        this.sizeValue = sizeValue;
        this.marginValue = marginValue;
    }


}
