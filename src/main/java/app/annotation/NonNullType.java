package app.annotation;

import meta.ClaimTransferCollector;
import meta.FragmentHolder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a type use as non-null; RUNTIME retention keeps it visible to reflection.
 */
@FragmentHolder
@ClaimTransferCollector
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NonNullType {
}
