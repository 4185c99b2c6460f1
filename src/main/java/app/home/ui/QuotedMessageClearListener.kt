/*
 * Forwards the clear text view's clear event to the quoted-message layout, running whatever its
 * clearListener currently holds.
 */
package app.home.ui

import com.belvivia.moss.base.widget.ClearTextView
import com.belvivia.moss.home.widget.QuotedMessageLayout

class QuotedMessageClearListener(private val layout: QuotedMessageLayout) : ClearTextView.ClearTextViewListener {
  override fun clear() = layout.clearListener.invoke()
}
