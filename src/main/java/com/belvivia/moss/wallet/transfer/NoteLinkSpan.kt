/*
 * A clickable text span that reopens the activity's note dialog with the stored note text when
 * tapped, drawn without the default underline.
 */
package com.belvivia.moss.wallet.transfer

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

// 自定义ClickableSpan处理笔记点击事件
class NoteLinkSpan(val activity: TransferActivity, val text: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        activity.showNoteDialog(text)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false // 不显示下划线
    }
}
