/*
 * Contract for an object that can be dismissed and can report whether it has been.
 */
package app.suggest2;

public interface Dismissible {
    void dismiss();
    boolean isDismissed();
}
