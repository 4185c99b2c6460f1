/*
 * Declares a documented annotation retained at runtime that can be written on type uses and type
 * parameters, so reflection can read it from those positions.
 */
package annotations4;

import annotationmeta.MetaAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MetaAnnotation
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface TypeUseAnnotation {
}
