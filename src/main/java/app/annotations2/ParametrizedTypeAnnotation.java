/*
 * Marker annotation with no elements for type uses and type parameters, retained at run time and
 * included in generated Javadoc.
 */
package app.annotations2;


import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface ParametrizedTypeAnnotation {
}
