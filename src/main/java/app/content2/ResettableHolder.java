/*
 * Holds one mutable value that reset clears. kind is stored at construction, but every kind gives
 * the same result: value becomes null.
 */
package app.content2;

import app.integrity.Resettable;

public final class ResettableHolder implements Resettable {
    public Object value;
    public final int kind;

    public ResettableHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void reset() {
        switch (this.kind) {
            case 0:
                this.value = null;
                return;
            default:
                this.value = null;
                return;
        }
    }
}
