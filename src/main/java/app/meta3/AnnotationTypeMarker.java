/*
 * Meta-annotation: it may be placed only on annotation type declarations, and is kept at runtime
 * and documented.
 */
package app.meta3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface AnnotationTypeMarker {
}
