/*
 * Declares a runtime-retained marker with no targets, usable only as a value nested in other
 * annotations.
 */
package app.annotation3;


import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface EmptyTargetKeepAll {
}
