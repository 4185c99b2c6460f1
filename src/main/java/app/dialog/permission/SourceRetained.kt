/*
 * Marker annotation kept only in source, so it leaves nothing in the compiled output.
 */
package app.dialog.permission

@Retention(AnnotationRetention.SOURCE)
annotation class SourceRetained
