/*
 * Menu action that opens the media preview at the message position given at construction, built
 * from all models currently in the adapter.
 */
package com.belvivia.moss.home.util

import com.belvivia.moss.home.adapter.ConversationMessageAdapter
import com.belvivia.moss.media_preview.MediaPreviewLauncher
import app.popup.TextPopupMenu

class MediaPreviewClickListener(
    private val adapter: ConversationMessageAdapter,
    private val position: Int,
) : TextPopupMenu.ItemSelectListener {

    /**
     * The selected menu index is not used; the stored position decides where the preview starts.
     */
    override fun onItemSelected(position: Int) {

        MediaPreviewLauncher.launchPreview(
            adapter.activity,
            this.position,
            true,
            ConversationUtils.buildPreviewBeans(adapter.adapter.models),
            false
        )
    }

}
