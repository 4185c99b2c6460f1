/*
 * Marker allowed on any use of a type, such as a field type or cast, documented and recorded in
 * class files.
 */
package app.annotations.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE_USE)
@Retention(RetentionPolicy.CLASS)
@Documented
public @interface TypeUseAnnotation {
}
