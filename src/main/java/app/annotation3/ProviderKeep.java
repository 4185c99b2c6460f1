/*
 * Declares a runtime-retained, repeatable marker for methods and constructors, so reflection can
 * read every copy placed on one element.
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
@Repeatable(ProviderKeep.ProviderKeepContainer.class)
public @interface ProviderKeep {
    // Holds the repeated uses of the outer marker, with the same retention and targets, as the
    // compiler needs for repetition.
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface ProviderKeepContainer {
        ProviderKeep[] value();
    }
}
