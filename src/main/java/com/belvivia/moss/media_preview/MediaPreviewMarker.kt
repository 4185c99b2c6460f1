/*
 * Declares a marker annotation with no members, and its SOURCE retention means it is not kept in
 * compiled output.
 */
package com.belvivia.moss.media_preview

@Retention(AnnotationRetention.SOURCE)
annotation class MediaPreviewMarkerAnnotation
