package com.belvivia.moss.sdk.model.res

/** Burn TTL choices: preset times and custom units. */
data class BurnConfig(
    val defaultTimes: List<BurnDefaultTime>,
    val customTimes: List<BurnCustomTime>
)
