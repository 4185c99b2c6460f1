/*
 * When auto is true, waits 100 ms, then selects wheel position ttl on burnCustomTime, passing true
 * as the second argument.
 */
package com.belvivia.moss.home.conversation.profile

import kotlinx.coroutines.delay

internal suspend fun BurnCustomTTLFragment.autoSelectTtl(auto:Boolean, ttl: Int) {
    if (auto) {
        delay(100)
        binding.burnCustomTime.setSelectedPosition(ttl, true)
    }
}
