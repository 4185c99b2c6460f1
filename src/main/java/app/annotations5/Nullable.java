/*
 * Documented annotation for type uses and type parameters, readable through reflection at run
 * time.
 */
package app.annotations5;


import java.lang.annotation.ElementType;

@java.lang.annotation.Documented
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
@java.lang.annotation.Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface Nullable {
}
