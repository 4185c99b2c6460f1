/*
 * Source-only, documented marker for types, fields and methods, with a nested marker limited to
 * methods and default retention.
 */
package app.markers5;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Documented
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD})
public @interface DocumentedMarker {

    @Target(ElementType.METHOD)
    @interface NestedMethodMarker {
    }
}
