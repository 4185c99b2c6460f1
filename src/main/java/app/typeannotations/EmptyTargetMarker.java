/*
 * Documented runtime annotation whose empty target list allows use only as an element type inside
 * other annotations.
 */
package app.typeannotations;


import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface EmptyTargetMarker {
}
