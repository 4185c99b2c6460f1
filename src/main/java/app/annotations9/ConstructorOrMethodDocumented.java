/*
 * Documented marker for constructors and methods; with no @Retention given, it gets the default
 * class-file retention.
 */
package app.annotations9;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
@Documented
public @interface ConstructorOrMethodDocumented {
}
