/*
 * Declares an annotation kept in binary output but not visible to reflection.
 */
package androidx.camera.video

import annotations.AnnotationMarker
import markers.RequiresOptInMarker

@Retention(AnnotationRetention.BINARY)
@RequiresOptInMarker
@AnnotationMarker
@kotlin.k1_2
annotation class s_2
