/*
 * Member-less marker for methods and constructors, kept in class files but not visible to runtime
 * reflection.
 */
package app.annotations.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.RetentionPolicy;

@java.lang.annotation.Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@java.lang.annotation.Retention(RetentionPolicy.CLASS)
@java.lang.annotation.Documented
public @interface CallableMarker {
}
