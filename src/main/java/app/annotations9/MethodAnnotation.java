/*
 * Documented marker for methods, kept in class files but not visible at runtime, and itself tagged
 * with AnnotationTypeMarker.
 */
package app.annotations9;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
@AnnotationTypeMarker
@Documented
public @interface MethodAnnotation {
}
