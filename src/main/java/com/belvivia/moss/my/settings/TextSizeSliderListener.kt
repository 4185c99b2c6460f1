/*
 * Turns slider movement into a text size preview. Every change, whether from the user or from
 * code, stores the computed size in the shared float reference and passes it to the activity's
 * text size service.
 */
package com.belvivia.moss.my.settings

import com.google.android.material.slider.Slider
import kotlin.jvm.internal.Ref

class TextSizeSliderListener(private val sizeRef: Ref.FloatRef, private val activity: TextSizeActivity) :
    Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        updateTextSize(slider, value)
    }

    private fun updateTextSize(slider: Slider, value: Float) {
        // Each slider unit adds 2 to a base of 14: value 0 gives 14, and value 3 gives 20.
        val textSize = value * 2 + 14
        sizeRef.element = textSize
        // If the service is null the size is still stored, and only the preview is skipped.
        activity.textSizeService?.renderTextSizeConversation(textSize)
    }
}
