/*
 * Declares a non-repeatable marker, kept at runtime, that can be attached to methods and
 * constructors and read reflectively.
 */
package app.annotation3;


import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodKeepC {
}
