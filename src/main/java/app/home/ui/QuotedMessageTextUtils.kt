package app.home.ui

import android.view.View
import com.belvivia.moss.home.widget.QuotedMessageLayout

object QuotedMessageTextUtils {

  /**
   * Prefers altText when it is visible; a null text on the chosen view throws.
   */
  @JvmStatic
  fun getDisplayText(layout: QuotedMessageLayout): CharSequence =
    if (layout.binding.altText.visibility == View.VISIBLE) layout.binding.altText.text!! else layout.binding.mainText.text!!
}
