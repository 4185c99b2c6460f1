/*
 * Declares a deprecated method-only annotation kept in class files but invisible to runtime
 * reflection.
 */
package app.meta5;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated
@Retention(RetentionPolicy.CLASS)
@Target(value={ElementType.METHOD})
public @interface LegacyMethodMarker {
}
