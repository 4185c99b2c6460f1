/*
 * Same targets as DeclarationMarker, types, methods, constructors and fields, default retention.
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
public @interface DeclarationMarkerAlt {
}
