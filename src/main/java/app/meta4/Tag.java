/*
 * Repeatable runtime method annotation; when a method carries several Tag entries, the compiler
 * stores them in the nested TagContainer's value array, which shares Tag's target and retention.
 */
package app.meta4;


import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Repeatable(Tag.TagContainer.class)
public @interface Tag {

    @Target({ElementType.METHOD})
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    public @interface TagContainer {
        Tag[] value();
    }
}
