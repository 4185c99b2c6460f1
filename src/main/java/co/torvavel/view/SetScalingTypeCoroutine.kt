/*
 * Maps a scale mode to the renderer's scaling type; a null renderer is left alone.
 */
package co.torvavel.view

internal class SetScalingTypeCoroutine(
    private val view: VideoView,
    private val scaleMode: VideoView.VideoScaleMode
) {
    fun run() {
        view.surfaceViewRenderer?.setScalingType(scaleMode.rendererScaleType)
    }
}
