/*
 * Adapts wheel selection events to the burn TTL fragment. Each selected position is passed to the
 * fragment's showRange along with the fixed BurnConfig. The wheel view and adapter arguments are
 * ignored.
 */
package com.belvivia.moss.home.conversation.profile

import com.belvivia.moss.sdk.model.res.BurnConfig

/**
 * TTL 阅后即焚选择监听器
 */
class BurnTtlWheelListener(
    private val fragment: BurnCustomTTLFragment,
    private val config: BurnConfig
) : com.zyyoona7.wheel.listener.OnItemSelectedListener {
    
    override fun onItemSelected(wheelView: com.zyyoona7.wheel.WheelView, adapter: com.zyyoona7.wheel.adapter.ArrayWheelAdapter<*>, position: Int) {
        fragment.showRange(config, position)
    }
}
