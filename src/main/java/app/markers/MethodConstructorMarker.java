/*
 * Runtime-retained, documented marker for methods and constructors that also holds a nested
 * annotation with the same targets.
 */
package app.markers;


import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface MethodConstructorMarker {
    // Unlike its enclosing type, this nested annotation lacks @Documented, so its uses do not
    // appear in generated API docs.
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @Retention(RetentionPolicy.RUNTIME)
    @interface NestedConstructorAnnotation {
    }
}
