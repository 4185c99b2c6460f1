package com.belvivia.moss.call.model

/**
 * Client platform reported to the call server.
 */
enum class Platform(val value: String) {
    Android("android")
}
