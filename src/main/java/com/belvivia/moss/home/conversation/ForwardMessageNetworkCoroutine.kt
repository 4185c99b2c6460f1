package com.belvivia.moss.home.conversation

import android.net.Uri
import com.belvivia.moss.media_preview.util.MediaPreviewUtils

// Run when the network reconnects: prepares the shared media if any uri has no upload result yet.
suspend fun ForwardMessageFragment.forwardMessageNetwork() {
    // Gathers the share uris that have no entry in the share file service yet.
    val itemList = mutableListOf<Uri>()
    this.getShareUris()?.forEach {
        val fileData = this.shareFileService?.shareUris?.get(it)
        if (fileData == null) itemList.add(it)
    }
    if (itemList.isNotEmpty()) {
        // Prepares every share uri, not just the missing ones, once any of them is missing.
        MediaPreviewUtils.prepareMedia(this.getShareUris())
    }
}
