/*
 * Both clone() and copyInstance() return null, so callers never get a copy.
 */
package app.prototype;

public class NullPrototypeAlt extends CopyablePrototype {
    @Override
    public final Object clone() {
        return null;
    }

    @Override
    public final CopyablePrototype copyInstance() {
        return null;
    }
}
