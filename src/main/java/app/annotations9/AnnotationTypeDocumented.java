/*
 * Marker meta-annotation for annotation types only; recorded in class files but not readable by
 * runtime reflection, and shown in Javadoc.
 */
package app.annotations9;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.CLASS)
@Documented
public @interface AnnotationTypeDocumented {
}
