/*
 * Declares a runtime-retained marker with an empty target list, so it can only appear as a value
 * inside other annotations.
 */
package app.annotation3;


import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface EmptyTargetKeep {
}
