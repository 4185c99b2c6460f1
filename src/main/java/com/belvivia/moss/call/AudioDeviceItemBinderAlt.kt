/*
 * Ignores its model and position arguments and always returns the audio device row layout.
 */
package com.belvivia.moss.call

import orzs.faawt.ckj_20260322175801.R

object AudioDeviceItemBinderAlt : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return R.layout.recycler_item_audio_device
    }

}
