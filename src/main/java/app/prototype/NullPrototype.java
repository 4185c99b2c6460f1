/*
 * clone() and copyInstance() both return null, so callers never receive a copy.
 */
package app.prototype;

public class NullPrototype extends CopyablePrototype {
    @Override
    public final Object clone() {
        return null;
    }

    @Override
    public final CopyablePrototype copyInstance() {
        return null;
    }
}
