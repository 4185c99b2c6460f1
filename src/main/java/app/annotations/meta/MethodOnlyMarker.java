/*
 * Documented marker allowed on methods alone, recorded in class files only.
 */
package app.annotations.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.RetentionPolicy;

@java.lang.annotation.Target(ElementType.METHOD)
@java.lang.annotation.Retention(RetentionPolicy.CLASS)
@java.lang.annotation.Documented
public @interface MethodOnlyMarker {
}
