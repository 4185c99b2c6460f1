/*
 * Documented marker for methods and constructors; since no @Retention is given, it uses the
 * default class-file retention.
 */
package app.annotations9;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Documented
public @interface MethodOrConstructorDocumented {
}
