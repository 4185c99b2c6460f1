/*
 * Documented marker allowed on type declarations and type uses, with class-file retention.
 */
package app.annotations.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.RetentionPolicy;

@java.lang.annotation.Target({ElementType.TYPE, ElementType.TYPE_USE})
@java.lang.annotation.Retention(RetentionPolicy.CLASS)
@java.lang.annotation.Documented
public @interface TypeUseMarker {
}
