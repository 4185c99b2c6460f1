/*
 * Documented marker allowed only on methods, with runtime retention so reflection can find it.
 */
package app.annotations5;

import java.lang.annotation.ElementType;

@java.lang.annotation.Documented
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
@java.lang.annotation.Target({ElementType.METHOD})
public @interface MethodAnnotation {
}
