/*
 * Runtime-retained, documented marker for type declarations, with two nested markers sharing the
 * same target, retention and documentation.
 */
package app.meta3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface TypeAnnotation {
    /**
     * Nested marker for type declarations, also readable at runtime.
     */
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    @interface NestedTypeMarker {
    }

    /**
     * Second nested marker, identical in target and retention to the first.
     */
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    @interface NestedTypeAnnotation {
    }
}
