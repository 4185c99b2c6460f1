/*
 * Runtime-visible marker for classes, interfaces and annotation types; @Inherited lets a subclass
 * report it through getAnnotation, but only from a superclass, never from an implemented
 * interface.
 */
package app.annotations9;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Target({ElementType.TYPE, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface InheritedTypeAnnotation {
}
