/*
 * Documented annotation for methods and constructors, retained at run time so reflection can read
 * it.
 */
package app.annotations5;

import java.lang.annotation.ElementType;

@java.lang.annotation.Documented
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
@java.lang.annotation.Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodScope {

}
