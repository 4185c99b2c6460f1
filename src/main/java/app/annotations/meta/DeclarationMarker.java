/*
 * Documented marker usable on methods, constructors and type declarations, recorded in class files
 * only.
 */
package app.annotations.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.RetentionPolicy;

@java.lang.annotation.Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE})
@java.lang.annotation.Retention(RetentionPolicy.CLASS)
@java.lang.annotation.Documented
public @interface DeclarationMarker {
}
