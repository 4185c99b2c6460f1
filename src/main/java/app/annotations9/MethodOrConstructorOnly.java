/*
 * Undocumented marker for methods and constructors, with default class-file retention.
 */
package app.annotations9;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodOrConstructorOnly {
}
