package com.belvivia.moss.call.ws

/**
 * Remembers whether the call socket failed, so the next open restores the active call.
 */
class ResumeCallHelper {
    var isSocketFailed = false
}
