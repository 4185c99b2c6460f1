/*
 * Confirmation screen shown after feedback, with a close icon and a title bar whose action
 * finishes. Both the button and the close text also finish. The description is padded on each side
 * by 21% of the real screen width.
 */
package com.belvivia.moss.my.settings

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.graphics.Insets
import orzs.faawt.ckj_20260322175801.R
import base.BaseActivity
import com.belvivia.moss.base.util.DisplayUnits
import mybinding.FeedbackSuccessBinding

class FeedbackSuccessActivity : BaseActivity<FeedbackSuccessBinding>() {

    override fun createBinding(): FeedbackSuccessBinding = FeedbackSuccessBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.setBackIcon(R.drawable.ic_back_close) { }
        binding.toolbar.setTitleResAndAction(R.string.settings_feedback, true) { finish() }

        val displayMetrics = DisplayMetrics()
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // getRealMetrics measures the full display, including system-bar areas.
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        (width * 0.21f).toInt().also {
            // The vertical padding is a fixed 16 dp, independent of screen width.
            val padding = DisplayUnits.dpToPx(16)
            binding.feedbackSuccessDesc.setPadding(it, padding, it, padding)
        }

        binding.button.setOnClickListener {
            finish()
        }

        binding.textClose.setOnClickListener {
            finish()
        }
    }

    override fun applyWindowInsets(systemBarInsets: Insets): Insets {
        // Left, top and right insets are returned unchanged, and the bottom is reported as 0.
        return Insets.of(systemBarInsets.left, systemBarInsets.top, systemBarInsets.right, 0)
    }

    companion object {
        const val DEFAULT_INT = 0
    }

}
