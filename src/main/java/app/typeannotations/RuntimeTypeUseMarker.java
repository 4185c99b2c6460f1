/*
 * Documented type-use annotation retained at runtime, so reflection can read it from annotated
 * types.
 */
package app.typeannotations;


import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE_USE)
public @interface RuntimeTypeUseMarker {
}
