package app.home.ui

import com.belvivia.moss.home.widget.QuotedMessageLayout

object QuotedMessageTextUtils {

  /**
   * The quote line as shown; the quoted-message layout has a single text view (textQuote).
   */
  @JvmStatic
  fun getDisplayText(layout: QuotedMessageLayout): CharSequence =
    layout.binding.textQuote.text ?: ""
}
