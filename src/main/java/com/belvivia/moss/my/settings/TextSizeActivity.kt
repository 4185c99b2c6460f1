/*
 * Lets the user pick a text size with a slider while a preview fragment from TextSizeExampleView
 * shows the result. The stored size maps to a slider position as (size - 14) / 2, and a position
 * maps back to a size as 14 + position * 2. The resulting size lives in one FloatRef that is
 * passed to both the slider listener and the toolbar's action. Window insets lift the bottom panel
 * above the system bar.
 */
package com.belvivia.moss.my.settings

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import base.BaseActivity
import binding.ActivityTextSizeBinding
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.base.widget.BaseEditToolbar
import com.belvivia.moss.my.widget.TextSizeSlider
import com.xiaojinzi.component.impl.service.service
import kotlin.jvm.internal.Ref
import app.textsize.TextSizeExampleView

class TextSizeActivity : BaseActivity<ActivityTextSizeBinding>() {

    var textSizeService: TextSizeExampleView? = null

    override fun createBinding(): ActivityTextSizeBinding {
        val view = layoutInflater.inflate(R.layout.activity_text_size, null, false)
        // Tracks the id being looked up so a missing view can be reported
        var id = R.id.text_size_bottom
        val textSizeBottom = view.findViewById<LinearLayout>(R.id.text_size_bottom)
        if (textSizeBottom != null) {
            id = R.id.text_size_conversion_container
            val textSizeConversionContainer =
                view.findViewById<FrameLayout>(R.id.text_size_conversion_container)
            if (textSizeConversionContainer != null) {
                id = R.id.text_size_slider
                val textSizeSlider = view.findViewById<TextSizeSlider>(R.id.text_size_slider)
                if (textSizeSlider != null) {
                    id = R.id.text_size_toolbar
                    val textSizeToolbar = view.findViewById<BaseEditToolbar>(R.id.text_size_toolbar)
                    if (textSizeToolbar != null) {
                        return ActivityTextSizeBinding(
                            view as ConstraintLayout, textSizeBottom, textSizeConversionContainer,
                            textSizeSlider, textSizeToolbar
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Adds the bottom inset to a 48dp bottom padding and returns the insets with the bottom set to
     * 0, which consumes that inset here. For example, if dpToPx(48) is 144 and the bottom inset is
     * 63, the padding is 207.
     */
    override fun applyWindowInsets(insets: Insets): Insets {
        val bottomView: View = requireBinding().textSizeBottom
        bottomView.setPadding(0, 0, 0, DisplayUnits.dpToPx(48) + insets.bottom)
        return Insets.of(insets.left, insets.top, insets.right, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireBinding().textSizeToolbar.setConfirmEnable(true)

        val from = UserManager.getCurrentUser()?.textSize ?: 0f
        // With no current user, or a stored size of 0 or less, the position is 1, which means size
        // 16. A stored 18 gives position 2, and a stored 14 gives position 0.
        val current = if (from > 0) (from - 14) / 2 else 1f
        // Shared with the toolbar and slider callbacks, which update it
        val size = Ref.FloatRef()
        // This turns the position back into a size, so a stored 18 comes back as 14 + 2 * 2 = 18.
        size.element = 14 + current * 2

        // The close action only finishes the screen. The other action is SettingsActionRunnable
        // with code 3, which receives the shared size.
        requireBinding().textSizeToolbar.setTitleResWithDivider(R.string.settings_text_size_title,
            { finish() }, SettingsActionRunnable(this, size, 3))

        // The service may be null. In that case no preview fragment is added and onDestroy has
        // nothing to clean up.
        textSizeService = TextSizeExampleView::class.service()
        textSizeService?.let {
            supportFragmentManager.beginTransaction().apply {
                replace(requireBinding().textSizeConversionContainer.id, it.textSizeExampleConversationFragment, null)
            }.commit()
        }

        // The value is set before the listener is attached, so this starting position is not
        // reported to it.
        requireBinding().textSizeSlider.setValue(current)
        requireBinding().textSizeSlider.addOnChangeListener(TextSizeSliderListener(size, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells the preview service that this screen is gone.
        textSizeService?.onDestroy()
    }

    class Placeholder
}
