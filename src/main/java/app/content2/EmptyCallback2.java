package app.content2;

import app.integrity.Resettable;

/**
 * Resettable with no state. reset does nothing.
 */
public final class EmptyCallback2 implements Resettable {
    @Override
    public final void reset() {
    }
}
