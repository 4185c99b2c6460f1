/*
 * Both clone() and copyInstance() return a new FreshPrototype, which has no state to carry over.
 */
package app.prototype;

public class FreshPrototype extends CopyablePrototype {
    @Override
    public final Object clone() {
        return new FreshPrototype();
    }

    @Override
    public final CopyablePrototype copyInstance() {
        return new FreshPrototype();
    }
}
