/*
 * Runtime-retained marker that may annotate type uses and type parameters; its two targets are
 * listed in the reverse order of most siblings.
 */
package app.annotations;

import fk.RecyclerItemContactStickyBinding;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseMarkerD {}
