/*
 * Documented marker for methods only, recorded in class files but not returned by reflection at
 * runtime.
 */
package app.annotations9;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
@Documented
public @interface MethodClassAnnotation {
}
