/*
 * Documented runtime annotation allowed on type parameter declarations and on any use of a type.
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
    ElementType.TYPE_PARAMETER,
    ElementType.TYPE_USE
})
public @interface TypeParamMarker {
}
