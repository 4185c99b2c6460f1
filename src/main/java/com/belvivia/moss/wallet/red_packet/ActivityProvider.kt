/*
 * Wraps one fixed PacketDetailActivity as a no-argument function that always returns it as a
 * BaseActivity2.
 */
package com.belvivia.moss.wallet.red_packet

import base.BaseActivity2

/**
 * 提供宿主 Activity 实例。
 */
class ActivityProvider(private val activity: PacketDetailActivity): () -> BaseActivity2<*, *> {
    override fun invoke(): BaseActivity2<*, *> {
        return activity
    }
}
