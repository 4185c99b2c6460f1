/*
 * Shows one comment's text under a toolbar whose title is formatted with the author's name. Both
 * values arrive through the autowired fields comment and authorName. The overrides supply the view
 * binding, a CommentPreviewViewModel looked up through ActivityProvider, the view setup, and an
 * insets adjustment.
 */
package com.belvivia.moss.moments.ui.preview

import androidx.core.graphics.Insets
import androidx.lifecycle.ViewModel
import orzs.faawt.ckj_20260322175801.R
import base.BaseActivity2
import com.belvivia.moss.sdk.model.getStr
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import databinding.MomentsCommentPreviewBinding
import app.moments.preview.ActivityProvider
import app.moments.preview.ViewModelStoreProvider
import androidx.viewbinding.ViewBinding
import app.viewmodel.CommentPreviewViewModel
import app.viewmodel.viewModelForN

class CommentPreviewActivity :
    BaseActivity2<CommentPreviewViewModel, MomentsCommentPreviewBinding>() {
    companion object {
        /**
         * Used as the bottom inset in applyWindowInsets.
         */
        const val DEFAULT_VALUE = 0
    }

    @AttrValueAutowiredAnno
    var comment: String? = null

    @AttrValueAutowiredAnno
    var authorName: String? = null

    override fun createBinding(): ViewBinding {
        return MomentsCommentPreviewBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        // finish() only schedules closing, so the rest of setupViews still runs when the comment
        // is null or empty.
        if (comment.isNullOrEmpty()) {
            finish()
        }
        binding.toolbar.setTitleColor(R.color.text_color_secondary)
        // A null authorName is formatted into the title as an empty string, and the toolbar action
        // closes the screen.
        binding.toolbar.setTitleAndAction(getStr(R.string.moments_feed_post_comment_page_title, authorName.orEmpty()), {
            finish()
        }, true)
        binding.commentText.text = comment
    }

    override fun createViewModel(): CommentPreviewViewModel {
        val activityProvider = ActivityProvider(this)
        // The view model comes from a store reached through this activity and is read at once
        // through value.
        return viewModelForN(CommentPreviewViewModel::class, viewModelStoreProvider = ViewModelStoreProvider(activityProvider)).value
    }

    // Keeps the left, top and right insets and drops the bottom one
    override fun applyWindowInsets(insets: Insets): Insets {
        return Insets.of(
            insets.left,
            insets.top,
            insets.right,
            DEFAULT_VALUE
        )
    }
}
