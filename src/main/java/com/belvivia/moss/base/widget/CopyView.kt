/*
 * Copy button icon: a click copies copyText through ClipboardUtils and shows the copied icon.
 * After 3000 ms, a main-looper handler restores defaultIcon.
 */
package com.belvivia.moss.base.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import com.belvivia.moss.base.util.ClipboardUtils
import orzs.faawt.ckj_20260322175801.R

class CopyView(
        context: Context, attr: AttributeSet?
) : androidx.appcompat.widget.AppCompatImageView(context, attr),
        View.OnClickListener {


    var copyText = ""
    var defaultIcon = R.drawable.ic_generate_key_btn_copy
    private val handler: Handler

    init {
        setImageResource(R.drawable.ic_generate_key_btn_copy)
        setOnClickListener(this)
        handler = Handler(Looper.getMainLooper())
    }

    fun setCopyText(text: String, @DrawableRes icon: Int = R.drawable.ic_generate_key_btn_copy) {
        this.copyText = text
        this.defaultIcon = icon
        setImageResource(icon)
    }

    override fun onClick(v: View?) {
        ClipboardUtils.copyToClipboard(copyText, null)
        setImageResource(R.drawable.ic_generate_key_copied)
        // defaultIcon is read when the delay ends, so a setCopyText call during those 3 seconds
        // decides which icon is restored. Each click posts its own restore.
        handler.postDelayed({
            setImageResource(defaultIcon)
        }, 3000L)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops any pending restores so none runs after the view leaves the window.
        handler.removeCallbacksAndMessages(null)
    }

}
