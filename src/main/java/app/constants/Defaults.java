/*
 * Exposes the shared ConfirmLayoutListener instance as one DEFAULT constant.
 */
package app.constants;

public interface Defaults {
    ConfirmLayoutListener DEFAULT = ConfirmLayoutListener.INSTANCE;
}
