package com.belvivia.moss.base.observer

import java.util.concurrent.ConcurrentHashMap

object ListenerStore {
    /**
     * Keys and values are untyped, so callers must cast what they read.
     */
    val store = ConcurrentHashMap<Any, Any>()
}
