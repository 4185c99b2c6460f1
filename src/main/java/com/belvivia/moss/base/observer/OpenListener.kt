/*
 * Callback fired by NostrListenerHub when a relay connection opens.
 */
package com.belvivia.moss.base.observer

interface OpenListener {
    fun onOpen(relay: String, msg: String)
}
