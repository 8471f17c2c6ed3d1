/*
 * Implements Resettable with an empty reset(), so calling it changes nothing.
 */
package app.content2;

import app.integrity.Resettable;

public final class NoOpResettable implements Resettable {
    @Override
    public final void reset() {
    }
}
