/*
 * Member-less marker for methods and constructors, kept in class files only by default.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodTarget {
}
