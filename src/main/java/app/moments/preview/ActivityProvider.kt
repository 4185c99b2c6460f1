/*
 * Function object that returns the wrapped CommentPreviewActivity, typed as a BaseActivity2,
 * whenever it is invoked.
 */
package app.moments.preview

import base.BaseActivity2
import com.belvivia.moss.moments.ui.preview.CommentPreviewActivity

class ActivityProvider(val activity: CommentPreviewActivity) : () -> BaseActivity2<*, *> {
    override fun invoke() = activity
}
