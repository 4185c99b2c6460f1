package app.typeannotations;

import app.meta.MetaAnnotation;
import app.meta.MetaAnnotationFlags;
import app.meta.MetaAnnotationTargets;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MetaAnnotation
@MetaAnnotationTargets
@MetaAnnotationFlags
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface EmptyTargetMarker {
}
