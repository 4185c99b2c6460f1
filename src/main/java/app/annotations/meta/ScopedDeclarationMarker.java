/*
 * Documented marker for methods, constructors and type declarations; its class retention keeps it
 * out of runtime reflection.
 */
package app.annotations.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.RetentionPolicy;

@java.lang.annotation.Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE})
@java.lang.annotation.Retention(RetentionPolicy.CLASS)
@java.lang.annotation.Documented
public @interface ScopedDeclarationMarker {
}
