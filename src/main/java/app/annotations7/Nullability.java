/*
 * Defines type-only annotation Nullability with nested Wrapper, for types and methods, and
 * TypeOnly, for types; class retention keeps all three out of runtime reflection.
 */
package app.annotations7;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface Nullability {

    @Target({ElementType.TYPE,ElementType.METHOD})
    @Retention(RetentionPolicy.CLASS)
    public @interface Wrapper {}

    @Target({ElementType.TYPE})
    @Retention(RetentionPolicy.CLASS)
    public @interface TypeOnly {}
}
