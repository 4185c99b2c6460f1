/*
 * Same targets and retention as TypeParamMarker, listed in reverse order, which has no effect on
 * meaning.
 */
package app.typeannotations;


import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({
    ElementType.TYPE_USE,
    ElementType.TYPE_PARAMETER
})
public @interface TypeParamOrUseMarker {
}
