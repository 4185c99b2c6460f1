/*
 * Declares a runtime-retained, repeatable marker for methods and constructors, so reflection can
 * read it back even when one element carries it several times.
 */
package app.annotation3;


import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Repeatable(BindingKeep.BindingKeepContainer.class)
public @interface BindingKeep {
    // The compiler gathers repeated uses into this container, whose retention and targets match
    // the outer marker.
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface BindingKeepContainer {
        BindingKeep[] value();
    }
}
