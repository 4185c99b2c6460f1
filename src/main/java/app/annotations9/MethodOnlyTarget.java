/*
 * Marker for methods only, kept in class files, invisible to runtime reflection and left out of
 * Javadoc.
 */
package app.annotations9;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface MethodOnlyTarget {
}
