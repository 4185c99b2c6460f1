package com.belvivia.moss.media_preview.filetrasnfer

import androidx.activity.result.ActivityResultLauncher
import com.belvivia.moss.home.conversation.ConversationUiHandler

/**
 * Process-wide state shared with the picker result callback; both fields are null outside an
 * active activity.
 */
object MediaPickerHolder {
    var launcher: ActivityResultLauncher<*>? = null
    var conversation : ConversationUiHandler? = null
}
