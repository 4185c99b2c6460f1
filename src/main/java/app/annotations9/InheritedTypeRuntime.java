/*
 * Runtime-visible, documented marker for type declarations; reflection on a subclass finds it on
 * the superclass through @Inherited, while interfaces do not pass it on.
 */
package app.annotations9;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface InheritedTypeRuntime {
}
