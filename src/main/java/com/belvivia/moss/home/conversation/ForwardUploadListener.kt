/*
 * Resubmits the forward through the fragment once the share-file upload reports it has finished.
 */
package com.belvivia.moss.home.conversation

import share.ShareFileUploadStateListener

class ForwardUploadListener(private val fragment: ForwardMessageFragment) :
    ShareFileUploadStateListener {
    override fun onUploadFinished() {
        fragment.submitForward()
    }
}
