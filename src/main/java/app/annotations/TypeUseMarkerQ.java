/*
 * Runtime type-use and type-parameter marker that itself carries the NotificationDataWorker
 * annotation besides the documentation, retention and target meta-annotations.
 */
package app.annotations;

import fk.NotificationDataWorker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@NotificationDataWorker
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseMarkerQ {}
