/*
 * clone() and copyInstance() both return a new, separate MapPrototypeAlt, and the class declares
 * no fields for the copy to carry over.
 */
package app.prototype;

import java.util.HashMap;

public class MapPrototypeAlt extends CopyablePrototype {
    @Override
    public final Object clone() {
        return copyInstance();
    }

    @Override
    public final CopyablePrototype copyInstance() {
        MapPrototypeAlt mapPrototypeAlt = new MapPrototypeAlt();
        new HashMap<>();
        return mapPrototypeAlt;
    }
}
