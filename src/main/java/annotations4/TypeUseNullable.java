/*
 * Declares a documented annotation retained at runtime for type uses and type parameters; it
 * carries the same meta-annotations as TypeUseNonNull except that MetaAnnotationRetention replaces
 * MetaAnnotationTargets.
 */
package annotations4;

import annotationmeta.MetaAnnotation;
import annotationmeta.MetaAnnotationFlags;
import annotationmeta.MetaAnnotationNullability;
import annotationmeta.MetaAnnotationRetention;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MetaAnnotationRetention
@MetaAnnotation
@MetaAnnotationNullability
@MetaAnnotationFlags
@Target(value= {ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface TypeUseNullable {
}
