/*
 * Source-only marker whose empty target list lets it be written on no declaration or type.
 */
package app.annotations;


import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({})
public @interface SourceOnlyMarkerJ {}
