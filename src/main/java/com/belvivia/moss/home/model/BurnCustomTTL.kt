/*
 * BurnTime subtype that differs from BurnTTL only by its class.
 */
package com.belvivia.moss.home.model

data class BurnCustomTTL(
    override var ttl: Long,
    override var isSelected: Boolean = false
) : BurnTime(ttl, isSelected)
