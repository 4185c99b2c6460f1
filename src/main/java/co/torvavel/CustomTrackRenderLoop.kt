/*
 * Runs on the calling thread, drawing each frame on a locked hardware canvas and posting it, then
 * sleeping until the next 1/30 s deadline counted from the loop's start. The surface is fetched
 * again on every pass, and a null result ends the loop.
 */
package co.torvavel

import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.Log
import co.torvavel.model.customtrack.CustomTrackName
import co.torvavel.model.customtrack.CustomVideoSourceSurface

// Draws an animated sample frame into the custom track surface at 30 fps until the surface goes away.
internal class CustomTrackRenderLoop(
    val surface: CustomVideoSourceSurface,
    val trackName: CustomTrackName,
    val paint: Paint
): () -> Unit {

    override fun invoke(): Unit {
        val startTimeMs = SystemClock.elapsedRealtimeNanos()
        var renderedFrames = 0
        val fps = 30L
        val oneSecondNs = 1_000_000_000.0
        val frameTimeNs = oneSecondNs / fps

        while (true) {
            val now = SystemClock.elapsedRealtimeNanos()
            val elapsedNs = now - startTimeMs
            val elapsedSecs = elapsedNs / 1_000_000_000.0

            val surface = this.surface.getSurfaceOrNull()
            if (surface == null) {
                Log.i("CallClient", "Cleaning up sample custom track")
                break
            }

            val canvas = surface.lockHardwareCanvas()
            canvas.drawColor(Color.BLUE)

            // Saving and restoring confines the rotation to the square, so the text drawn
            // afterwards stays upright.
            canvas.save()
            // Turns at 200 degrees per second, wrapped to one turn: at 2.5 s, 2.5e9 / 5e6 = 500,
            // and 500 % 360 gives 140 degrees.
            val degrees = (elapsedNs / (oneSecondNs / 200) % 360).toFloat()
            canvas.rotate(degrees, 320f, 240f)

            paint.setColor(Color.RED)
            canvas.drawRect(100f, 100f, 200f, 200f, paint)

            canvas.restore()

            paint.setColor(Color.WHITE)
            paint.setTextSize(24f)
            canvas.drawText("Frame $renderedFrames", 200f, 300f, paint)
            canvas.drawText("Elapsed: %.3f secs".format(elapsedSecs), 200f, 400f, paint)

            surface.unlockCanvasAndPost(canvas)
            renderedFrames += 1

            val nextFrameBuffered = (SystemClock.elapsedRealtimeNanos() - startTimeMs).toDouble()
            // Deadlines are counted from the start time rather than the previous frame, so delays
            // don't add up. For example, after frame 3 the next frame is due at 100 ms, so at 90
            // ms elapsed the loop sleeps 10 ms. A late frame skips the sleep and logs an error.
            val nextFrameDue = renderedFrames * frameTimeNs

            if (nextFrameDue >= nextFrameBuffered) {
                val sleepDuration = ((nextFrameDue - nextFrameBuffered) / 1_000_000).toLong()
                Thread.sleep(sleepDuration)
            } else {
                Log.e(
                    "CallClient", "Sample custom track ${trackName.name}: Can't render frames quickly enough!"
                )
            }
        }
    }
}
