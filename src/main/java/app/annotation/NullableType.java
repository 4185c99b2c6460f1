/*
 * Runtime type-use marker that can also mark type parameters, readable through the reflection
 * AnnotatedType interfaces.
 */
package app.annotation;

import meta.RecyclerItemContactStickyBinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NullableType {
}
