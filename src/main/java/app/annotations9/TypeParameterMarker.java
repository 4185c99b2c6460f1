/*
 * Runtime-visible, documented marker for generic type parameters, such as T in Box<T>, readable
 * through TypeVariable annotations.
 */
package app.annotations9;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE_PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface TypeParameterMarker {
}
