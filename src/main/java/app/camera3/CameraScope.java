/*
 * Declares a marker annotation kept in class files but invisible to runtime reflection.
 */
package app.camera3;

import annotations3.Validation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value=RetentionPolicy.CLASS)
@Validation
public @interface CameraScope {
}
