package app.annotation3;

import metaannotations.MetaAnnotation;
import metaannotations.MetaAnnotationFlags;
import metaannotations.MetaAnnotationKeepAll;
import metaannotations.MetaAnnotationRetention;
import metaannotations.MetaAnnotationTargets;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The empty target list means it can annotate no declaration. It can only be the type of an
 * annotation element.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
@MetaAnnotationKeepAll
@MetaAnnotation
@MetaAnnotationRetention
@MetaAnnotationTargets
@MetaAnnotationFlags
public @interface EmptyTargetKeepAll {
}
