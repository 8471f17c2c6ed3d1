package androidx.cardview;

public final class R {

    public static final class attr {
    }

    public static final class color {
    }

    public static final class dimen {
    }

    public static final class style {
    }

    public static final class styleable {
        public static final int[] a = {android.R.attr.minWidth, android.R.attr.minHeight, 2130968763, 2130968764, 2130968765, 2130968767, 2130968768, 2130968769, 2130968925, 2130968926, 2130968928, 2130968929, 2130968931};
    }
}
