/*
 * Runtime marker for types; being inherited, a subclass of an annotated class also reports it
 * through getAnnotation.
 */
package app.meta4;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface Marked {}
