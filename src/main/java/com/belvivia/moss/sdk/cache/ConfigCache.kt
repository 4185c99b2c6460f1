package com.belvivia.moss.sdk.cache

import com.belvivia.moss.moments.util.SwitchValueSupplier
import com.belvivia.moss.sdk.model.res.BurnConfig

/** Configuration built once on first use. */
object ConfigCache {
    /** Burn-after-reading TTL choices (preset times and custom units). */
    val burnConfig: Lazy<BurnConfig> = lazy { SwitchValueSupplier(1).invoke() as BurnConfig }
}
