/*
 * Documented marker for methods, constructors and type declarations (classes, interfaces, enums
 * and annotation types), recorded in class files but not at runtime.
 */
package app.annotations9;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
@Documented
public @interface MethodOrConstructorTarget {
}
