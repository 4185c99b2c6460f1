/*
 * Documented method marker; since no @Retention is given, it gets class-file retention.
 */
package app.annotations9;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Documented
public @interface MethodDocumented {
}
