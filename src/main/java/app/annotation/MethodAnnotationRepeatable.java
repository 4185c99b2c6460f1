/*
 * Runtime-retained, documented marker for methods and constructors that may appear several times
 * on one element.
 */
package app.annotation;


import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Repeatable(MethodAnnotationRepeatable.List.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodAnnotationRepeatable {

    // Two or more uses on one element are stored in this container, so getAnnotation for the
    // marker type returns null while getAnnotationsByType returns each use.
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface List {
        MethodAnnotationRepeatable[] value();
    }
}
