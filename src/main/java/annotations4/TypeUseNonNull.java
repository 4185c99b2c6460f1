/*
 * Declares a documented annotation retained at runtime for type uses and type parameters, tagged
 * with four annotationmeta markers including MetaAnnotationTargets.
 */
package annotations4;

import annotationmeta.MetaAnnotation;
import annotationmeta.MetaAnnotationFlags;
import annotationmeta.MetaAnnotationNullability;
import annotationmeta.MetaAnnotationTargets;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MetaAnnotation
@MetaAnnotationNullability
@MetaAnnotationTargets
@MetaAnnotationFlags
@Target(value= {ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface TypeUseNonNull {
}
