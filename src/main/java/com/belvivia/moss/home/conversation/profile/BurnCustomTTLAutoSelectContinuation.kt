package com.belvivia.moss.home.conversation.profile

import com.zyyoona7.wheel.WheelView
import kotlinx.coroutines.delay

internal suspend fun BurnCustomTTLFragment.autoSelectTtl(auto:Boolean, ttl: Int) {
    if (auto) {
        // Short wait before scrolling the wheel, so the wheel is ready to take the position;
        // nothing happens when auto is false.
        delay(100)
        WheelView.y(binding.burnCustomTime, ttl, true, 4)
    }
}
