/*
 * clone() delegates to the abstract copyInstance(), so subclasses define copying there.
 */
package app.prototype;

public abstract class CopyablePrototype implements Cloneable {
    public abstract CopyablePrototype copyInstance();

    @Override
    public Object clone() {
        return copyInstance();
    }
}
