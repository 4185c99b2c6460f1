package app.meta4;

import markers.MetaAnnotationMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@MetaAnnotationMarker
@Repeatable(Tag.TagContainer.class)
public @interface Tag {

    // Targets and retention must stay compatible with Tag, or @Repeatable fails to compile.
    @Target({ElementType.METHOD})
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    @MetaAnnotationMarker
    public @interface TagContainer {
        Tag[] value();
    }
}
