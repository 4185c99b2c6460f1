/*
 * Holds a SoundPool built with default settings, plus volume and stream-id fields starting at
 * zero.
 */
package sound

import android.media.SoundPool

class SoundPlayer {
    private var volume:Float  = 0f
    private val soundPool = SoundPool.Builder().build()
    private var streamId = 0


    class Options {

    }
}
