/*
 * Final class with a public no-argument constructor that nests a marker allowed only on type
 * declarations.
 */
package app.annotations.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.RetentionPolicy;

public final class TypeHolder {

    public TypeHolder() {
    }

    @java.lang.annotation.Target(ElementType.TYPE)
    @java.lang.annotation.Retention(RetentionPolicy.CLASS)
    public @interface TypeMarker {
    }
}
