/*
 * Base for selectable TTL options; both fields are open and mutable.
 */
package com.belvivia.moss.home.model

open class BurnTime(open var ttl: Long, open var isSelected: Boolean = false)
