/*
 * Declares a documented annotation retained at runtime whose empty target list means it cannot be
 * written directly on any program element.
 */
package annotations4;

import annotationmeta.MetaAnnotation;
import annotationmeta.MetaAnnotationFlags;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MetaAnnotation
@MetaAnnotationFlags
@Target({})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface NoTargetAnnotation {
}
