/*
 * Shows text passed in the intent and lets the user copy a selected part of it through a one-item
 * tool window. TextPreviewActivity_Inject sets content and title from the extras. onCreate builds
 * the toolbar, the text, the tool window and its grid in turn. toolWindow must exist before any
 * touch arrives, because dispatchTouchEvent passes every event to its gesture detector.
 */
package com.belvivia.moss.toolkit.text

import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.updateLayoutParams
import base.BaseActivity
import app.databinding.ActivityTextPreviewBinding
import app.popup.ToolItemSetup
import app.popup.ToolWindow
import app.popup.ToolWindowLayout
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.belvivia.moss.base.util.ClipboardUtils
import com.belvivia.moss.toolkit.text.model.ToolItem
import com.belvivia.moss.toolkit.text.selecttext.SelectTextHelper
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import orzs.faawt.ckj_20260322175801.R

class TextPreviewActivity : BaseActivity<ActivityTextPreviewBinding>() {
    @AttrValueAutowiredAnno
    var content: String? = null

    /**
     * A string resource id for the toolbar title. In onCreate, null falls back to 0.
     */
    @AttrValueAutowiredAnno
    var title: Int? = DEFAULT_TITLE

    lateinit var toolWindow: ToolWindow

    override fun createBinding() = ActivityTextPreviewBinding.inflate(layoutInflater)

    /**
     * The gesture detector sees each event first, but only the normal dispatch result is returned,
     * so the detector never consumes a touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        toolWindow.gestureDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setTitleResAndAction(title ?: 0, true) {
            finish()
        }
        binding.textPreview.text = content
        toolWindow = ToolWindow(this)
        // A long press selects the text and shows the tools under it.
        val selectText = SelectTextHelper(SelectTextHelper.Builder(binding.textPreview).apply {
            selectListener = object : SelectTextHelper.Listener {
                override fun onTextSelected(content: String?) = toolWindow.showAsDropDown(binding.textPreview)
            }
        })
        val list = listOf(ToolItem.COPY)
        // COPY copies the selected text and ends the selection.
        val onToolClick: (ToolItem) -> Unit = {
            ClipboardUtils.copyToClipboard(selectText.selectedText.orEmpty(), null)
            toolWindow.dismiss()
            selectText.hide()
        }
        // The cast expects ToolWindow's content view to be a ToolWindowLayout, and the tool grid
        // lives inside that layout.
        val toolWindowLayout = toolWindow.contentView as ToolWindowLayout
        // at most four tools per row
        val y = if (list.size < 4) list.size else 4
        val recyclerView = toolWindowLayout.binding.recyclerView
        // With only COPY in the list the grid gets one column; a list of six items would still get
        // four.
        recyclerView.grid(y)
        recyclerView.setup(ToolItemSetup(onToolClick)).models = list
    }

    companion object {
        const val DEFAULT_TITLE = 0
    }

    /**
     * Keeps the text above the bottom inset.
     */
    override fun applyWindowInsets(insets: Insets): Insets {
        // For insets (0, 24, 0, 48), the text gets a 48 px bottom margin and (0, 24, 0, 0) is
        // returned.
        binding.textPreview.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = insets.bottom
        }
        // the bottom inset is consumed here
        return Insets.of(
            insets.left,
            insets.top,
            insets.right,
            0
        )
    }
}
