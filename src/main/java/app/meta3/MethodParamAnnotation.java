/*
 * Runtime-retained, documented marker allowed on methods and on method or constructor parameters,
 * with no elements to set.
 */
package app.meta3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface MethodParamAnnotation {
}
