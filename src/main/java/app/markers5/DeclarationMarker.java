/*
 * Marker for types, methods, constructors and fields, with default CLASS retention.
 */
package app.markers5;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({
    ElementType.TYPE,
    ElementType.METHOD,
    ElementType.CONSTRUCTOR,
    ElementType.FIELD
})
public @interface DeclarationMarker {
}
