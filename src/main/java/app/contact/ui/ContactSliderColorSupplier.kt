/*
 * Supplies an Int from the slider's resources on each call: mode 0 gives the white_1 color, and
 * any other mode gives contact_letter_height in pixels.
 */
package app.contact.ui

import com.belvivia.moss.contact.widget.ContactSlider
import orzs.faawt.ckj_20260322175801.R

class ContactSliderColorSupplier(
    private val slider: ContactSlider,
    private val mode: Int,
) : () -> Int {
    override fun invoke(): Int {
        return when (mode) {
            0 -> slider.context.getColor(R.color.white_1)
            else -> slider.context.resources.getDimensionPixelSize(R.dimen.contact_letter_height)
        }
    }
}
