/*
 * Declares a documented annotation retained at runtime for type uses and type parameters, tagged
 * only with MetaAnnotationTypeUse rather than the base MetaAnnotation.
 */
package annotations4;

import annotationmeta.MetaAnnotationTypeUse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MetaAnnotationTypeUse
@Retention(RetentionPolicy.RUNTIME)
@Target(value= {ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
public @interface TypeUseParamAnnotation {
}
