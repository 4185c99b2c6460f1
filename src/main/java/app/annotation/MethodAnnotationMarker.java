/*
 * Repeatable marker for methods and constructors, kept at run time and shown in generated API
 * docs.
 */
package app.annotation;


import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Repeatable(MethodAnnotationMarker.List.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodAnnotationMarker {

    // Holds repeated uses; it needs RUNTIME retention and targets no wider than the marker's, and
    // getAnnotationsByType unwraps it back into single markers.
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface List {
        MethodAnnotationMarker[] value();
    }
}
