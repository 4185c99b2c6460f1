/*
 * Repeatable marker for methods and constructors; with no Retention of its own it keeps the
 * default CLASS retention, so reflection cannot read it.
 */
package app.annotation;


import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Repeatable(MethodAnnotation.List.class)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodAnnotation {

    // Holds repeated uses; the compiler accepts it only because its CLASS retention is no shorter
    // than the marker's.
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface List {
        MethodAnnotation[] value();
    }
}
