/*
 * Documented annotation for type uses and type parameters; runtime retention lets reflection see
 * it wherever it is placed.
 */
package app.annotations5;

import app.qualifier.RecyclerItemContactStickyBinding;

import java.lang.annotation.ElementType;

@java.lang.annotation.Documented
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
@java.lang.annotation.Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NonNull {
}
