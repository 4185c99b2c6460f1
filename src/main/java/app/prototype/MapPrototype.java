/*
 * clone() and copyInstance() both return a new, separate MapPrototype; the class declares no
 * fields to carry over.
 */
package app.prototype;

import java.util.HashMap;

public class MapPrototype extends CopyablePrototype {
    @Override
    public final Object clone() {
        return copyInstance();
    }

    @Override
    public final CopyablePrototype copyInstance() {
        MapPrototype mapPrototype = new MapPrototype();
        new HashMap<>();
        return mapPrototype;
    }
}
