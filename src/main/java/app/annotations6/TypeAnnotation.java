/*
 * Element-free marker for types, listed in generated Javadoc and recorded in class files but not
 * kept for run-time reflection.
 */
package app.annotations6;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface TypeAnnotation {}
