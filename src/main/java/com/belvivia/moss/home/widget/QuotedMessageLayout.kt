/*
 * Hosts a quoted-message bar whose clear button and quote text both forward clear actions to one
 * replaceable callback, and exposes the quote as plain text.
 */
package com.belvivia.moss.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.RecyclerErrorWalletHomeBinding
import orzs.faawt.ckj_20260322175801.R

class QuotedMessageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = DEFAULT_VALUE,
) : FrameLayout(context, attrs, defStyle) {
    val binding: RecyclerErrorWalletHomeBinding
    var clearListener: () -> Unit = {}

    init {
        // Inflated with attachToRoot false and then added explicitly, so the binding is created
        // from the inflated child itself.
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_conversation_quoted_message,
            this,
            false
        )
        addView(view)
        binding = RecyclerErrorWalletHomeBinding.bind(view)
        // The callback property is read at click time, so a listener set later through
        // setOnClearListener still takes effect; until then clearing does nothing.
        binding.imageClear.setOnClickListener {
            clearListener.invoke()
        }
        binding.textQuote.setClearListener {
            clearListener.invoke()
        }
    }

    /** The quote line as shown. */
    val displayText: String
        get() = binding.textQuote.text.toString()

    fun setOnClearListener(listener: () -> Unit) {
        clearListener = listener
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
