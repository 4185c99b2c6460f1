/*
 * Marker for fields, parameters and local variables; uses on local variables are never stored in
 * class files, whatever the retention, and the declaration itself carries AnnotationTypeMarker.
 */
package app.annotations9;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE})
@Retention(RetentionPolicy.RUNTIME)
@AnnotationTypeMarker
public @interface LocalFieldMarker {
}
