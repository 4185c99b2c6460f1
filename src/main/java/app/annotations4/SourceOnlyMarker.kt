/*
 * An empty target list leaves this annotation applicable to no element.
 */
package app.annotations4

@Retention(AnnotationRetention.SOURCE)
@Target()
annotation class SourceOnlyMarker
