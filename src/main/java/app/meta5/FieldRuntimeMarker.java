/*
 * Declares a field-only annotation retained at runtime, so reflection can find it, tagged with
 * AnnotationTypeMarker.
 */
package app.meta5;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.annotations9.AnnotationTypeMarker;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@AnnotationTypeMarker
public @interface FieldRuntimeMarker {
}
